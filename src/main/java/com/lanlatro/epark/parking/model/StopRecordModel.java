/*
 * Sends the same paged order-list and deletion requests as the road-record model, plus a second
 * delete variant. Paging uses the filter strings set by the two-argument constructor. The
 * no-argument constructor leaves both null, yet both keys are still put into every page request.
 * The two delete overloads differ: one sends deleteOrders with an orderids key, the other sends
 * updateOrderShow to the Trinity service with an order type.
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

public class StopRecordModel extends PullToRefreshModel {

    private String isClassify;
    private String isRoad;

    public StopRecordModel() {
    }

    public StopRecordModel(String isClassify, String isRoad) {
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
     * @param orderid 订单id
     */
    public Observable<ResBase> reqDeleteOrder(String orderid) {
        TreeMap<String, String> map = MajorEx.getTreeMapByV();
        map.put("method", "deleteOrders");
        map.put("orderids", orderid);
        map = MajorEx.securityKeyMethodEnc(map);
        return apiService.reqDeleteOrder(map);
    }

    /**
     * @param orderid 订单id
     * @param type    订单类型
     */
    public Observable<ResBase> reqDeleteOrder(String orderid, String type) {
        // Rather than deleting, this overload calls updateOrderShow with module app and service
        // Trinity. It still returns through the same apiService.reqDeleteOrder call as the
        // one-argument form.
        TreeMap<String, String> map = MajorEx.getTreeMapByV();
        map.put("method", "updateOrderShow");
        map.put("module", "app");
        map.put("service", "Trinity");
        map.put("orderid", orderid);
        map.put("ordertype", type);
        map = MajorEx.securityKeyMethodEnc(map);
        return apiService.reqDeleteOrder(map);
    }
}
