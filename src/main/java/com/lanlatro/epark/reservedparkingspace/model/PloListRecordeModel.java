/*
 * Supplies the paged request for the car's reservation records to the pull-to-refresh model. It
 * sends only routing keys and paging values, through MajorEx.securityKeyMethodEnc, to
 * JDZApi.getPloRecordList.
 */
package com.lanlatro.epark.reservedparkingspace.model;

import com.synedex.ecarnetwork.http.api.ApiBox;
import com.lanlatro.epark.base.JDZApi;
import com.lanlatro.epark.publics.bean.PtrParamInfo;
import com.lanlatro.epark.publics.bean.ResBaseList;
import com.lanlatro.epark.publics.helper.mvp.model.PullToRefreshModel;
import com.lanlatro.epark.publics.http.HttpUrl;
import com.lanlatro.epark.publics.http.utils.MajorEx;
import com.lanlatro.epark.reservedparkingspace.entity.RecordItemEntity;

import java.util.TreeMap;

import rx.Observable;

public class PloListRecordeModel extends PullToRefreshModel<RecordItemEntity> {

    @Override
    public Observable<ResBaseList<RecordItemEntity>> reqPtrListData(PtrParamInfo info, String pageIndex, String pageSize) {
        TreeMap<String, String> fieldMap = MajorEx.getTreeMapByVForTrinity();
        fieldMap.put("method", "remoteGetCarAppointmentList");
        fieldMap.put("module", "plo");
        fieldMap.put("service", "PloAppointment");
        // pageIndex and pageSize come from the caller as strings and are sent as they are. isPage
        // is fixed at 1, the same flag PloListModel sends.
        fieldMap.put("pageIndex", pageIndex);
        fieldMap.put("pageSize", pageSize);
        fieldMap.put("isPage", "1");
        TreeMap<String, String> sendMap = MajorEx.securityKeyMethodEnc(fieldMap);
        return ApiBox.getInstance().createService(JDZApi.class, HttpUrl.Base_Url_Rx).getPloRecordList(sendMap);
    }

}
