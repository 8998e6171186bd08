/*
 * Supplies the pull-to-refresh list of substitute payment orders by sending a getSubstituteOrders
 * request built from MajorEx.getTreeMapByV.
 */
package com.lanlatro.epark.parking.model;

import com.lanlatro.epark.http.mode.StopRecodeInfoNew;
import com.lanlatro.epark.publics.bean.PtrParamInfo;
import com.lanlatro.epark.publics.bean.ResBaseList;
import com.lanlatro.epark.publics.helper.mvp.model.PullToRefreshModel;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.util.TreeMap;

import rx.Observable;

/**
 * 代缴记录
 */
public class PayOtherHistroyRecordModel extends PullToRefreshModel{

    /**
     * None of ptrParamInfo, lastId or pageSize is put in the map, so the request is the same
     * whatever page is asked for.
     */
    @Override
    public Observable<ResBaseList<StopRecodeInfoNew>> reqPtrListData(PtrParamInfo ptrParamInfo, String lastId, String pageSize) {

        TreeMap<String, String> map = MajorEx.getTreeMapByV();
        map.put("method", "getSubstituteOrders");
        map= MajorEx.securityKeyMethodEnc(map);
        return apiService.getSubstituteOrders(map);
    }
}
