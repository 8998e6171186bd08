/*
 * Supplies the paged request for the list of spaces open to reservation, as the PullToRefreshModel
 * override. It adds the device location from SettingPreferences and the page values it is given.
 * It then sends the map through MajorEx.securityKeyMethodEnc to JDZApi.getPloList.
 */
package com.lanlatro.epark.reservedparkingspace.model;

import com.synedex.ecarnetwork.http.api.ApiBox;
import com.lanlatro.epark.base.JDZApi;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.publics.bean.PtrParamInfo;
import com.lanlatro.epark.publics.bean.ResBaseList;
import com.lanlatro.epark.publics.helper.mvp.model.PullToRefreshModel;
import com.lanlatro.epark.publics.http.HttpUrl;
import com.lanlatro.epark.publics.http.utils.MajorEx;
import com.lanlatro.epark.reservedparkingspace.entity.PloListEntitiy;

import java.util.TreeMap;

import rx.Observable;

public class PloListModel extends PullToRefreshModel<PloListEntitiy> {

    @Override
    public Observable<ResBaseList<PloListEntitiy>> reqPtrListData(PtrParamInfo info, String pageIndex, String pageSize) {
        TreeMap<String, String> fieldMap = MajorEx.getTreeMapByVForTrinity();
        fieldMap.put("method", "remoteGetEnableAppointmentPlo");
        fieldMap.put("module", "plo");
        fieldMap.put("service", "PloAppointment");
        // The location array is read twice, with index 1 feeding longtitude and index 0 feeding
        // latitude. The key spelling longtitude is the field name actually sent, so renaming it
        // changes the request.
        fieldMap.put("longtitude", SettingPreferences.getInstance().getLocInfo()[1]);
        fieldMap.put("latitude", SettingPreferences.getInstance().getLocInfo()[0]);
        fieldMap.put("pageIndex", pageIndex);
        fieldMap.put("pageSize", pageSize);
        fieldMap.put("isPage", "1");
        TreeMap<String, String> sendMap = MajorEx.securityKeyMethodEnc(fieldMap);
        return ApiBox.getInstance().createService(JDZApi.class, HttpUrl.Base_Url_Rx).getPloList(sendMap);
    }

}
