/*
 * Overrides reqPtrListData to fetch one page of BuyCouponInfo records from the Merchant
 * getTicketBillList method. The map comes from getTreeMapByV, is filled with routing and
 * PtrParamInfo fields, and passes through securityKeyMethodEnc before JDZApi sends it.
 */
package com.lanlatro.epark.merchant.model;

import com.synedex.ecarnetwork.http.api.ApiBox;
import com.lanlatro.epark.base.JDZApi;
import com.lanlatro.epark.merchant.entity.BuyCouponInfo;
import com.lanlatro.epark.publics.bean.PtrParamInfo;
import com.lanlatro.epark.publics.bean.ResBaseList;
import com.lanlatro.epark.publics.helper.mvp.model.PullToRefreshModel;
import com.lanlatro.epark.publics.http.HttpUrl;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.util.TreeMap;

import rx.Observable;

public class BuyCouponListRecordModel extends PullToRefreshModel {


    @Override
    public Observable<ResBaseList<BuyCouponInfo>> reqPtrListData(PtrParamInfo param, String pageIndex, String pageSize) {
        TreeMap<String, String> treeMap = MajorEx.getTreeMapByV();
        treeMap.put("module", "app");
        treeMap.put("service", "Merchant");
        treeMap.put("method", "getTicketBillList");
        treeMap.put("mebid", treeMap.get("u"));
        treeMap.put("plocomid", param.comid);
        // Here the search text goes out as "keywords" and the merchant id as lower-case
        // "merchantid", while BuyCouponListModel sends the same inputs as "ticketsname" and
        // "merchantId".
        treeMap.put("keywords", param.keyword);
        treeMap.put("merchantid", param.merchantId);
        treeMap.put("pageIndex", pageIndex);
        treeMap.put("pageSize", pageSize);
        treeMap.put("isPage", "1");
        treeMap = MajorEx.securityKeyMethodEnc(treeMap);
        return ApiBox.getInstance().createService(JDZApi.class, HttpUrl.Base_Url_Rx).getTicketBillList(treeMap);
    }
}
