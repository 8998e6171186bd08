/*
 * Supplies the pull-to-refresh list of car-life service provider types by signing a small Provider
 * request and returning the Observable from apiService.reqCarLifeList.
 */
package com.lanlatro.epark.main.model;

import com.lanlatro.epark.parking.entity.ResCarLifeListInfo;
import com.lanlatro.epark.publics.bean.PtrParamInfo;
import com.lanlatro.epark.publics.helper.mvp.model.PullToRefreshModel;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.util.TreeMap;

import rx.Observable;

public class ServiceListModel extends PullToRefreshModel {

    /**
     * pageParam, pageIndex and pageSize are never read, so every refresh or page load sends the
     * same request.
     */
    @Override
    public Observable<ResCarLifeListInfo> reqPtrListData(PtrParamInfo pageParam, String pageIndex, String pageSize) {
        // The request carries only the Provider service and the getProviderTypeList method. It has
        // no paging fields.
        TreeMap<String, String> param = MajorEx.getTreeMapByV();
        param.put("method", "getProviderTypeList");
        param.put("service","Provider");
        TreeMap<String, String> map = MajorEx.securityKeyMethodEnc(param);
        return apiService.reqCarLifeList(map);
    }
}
