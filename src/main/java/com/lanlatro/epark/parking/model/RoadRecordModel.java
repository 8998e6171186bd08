/*
 * Supplies paged parking order lists and order deletion for a pull-to-refresh screen. The two
 * filter strings given to the constructor stay fixed for the model's life. They are sent with
 * every page request, together with the page index and size from the pull-to-refresh caller.
 * paramInfo is not read.
 */
package com.lanlatro.epark.parking.model;

import com.synedex.ecarnetwork.bean.ResBase;
import com.lanlatro.epark.http.mode.StopRecodeInfoNew;
import com.lanlatro.epark.publics.bean.PtrParamInfo;
import com.lanlatro.epark.publics.bean.ResBaseList;
import com.lanlatro.epark.publics.helper.mvp.model.PullToRefreshModel;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.util.TreeMap;

import rx.Observable;

public class RoadRecordModel extends PullToRefreshModel {

    /**
     * Stored unchanged and sent as isclassify on each list request, so a null here goes into the
     * map as a null value.
     */
    private String isClassify;
    private String isRoad;

    public RoadRecordModel(String isClassify, String isRoad) {
        this.isClassify = isClassify;
        this.isRoad = isRoad;
    }

    @Override
    public Observable<ResBaseList<StopRecodeInfoNew>> reqPtrListData(PtrParamInfo paramInfo, String pageIndex, String pageSize) {
        TreeMap<String, String> map = MajorEx.getTreeMapByV();
        map.put("method", "getParkingOrderList");
        map.put("pageIndex", pageIndex);
        map.put("pageSize", pageSize);
        map.put("isclassify", isClassify);
        map.put("isroad", isRoad);
        map = MajorEx.securityKeyMethodEnc(map);
        return apiService.reqStopListData(map);
    }

    /**
     * 删除订单
     *
     * @param orderids 订单id
     */
    public Observable<ResBase> reqDeleteOrder(String orderids) {
        TreeMap<String, String> map = MajorEx.getTreeMapByV();
        map.put("method", "deleteOrders");
        // Uses the same deleteOrders method and orderids key as the one-argument delete in
        // StopRecordModel.
        map.put("orderids", orderids);
        map = MajorEx.securityKeyMethodEnc(map);
        return apiService.reqDeleteOrder(map);
    }
}
