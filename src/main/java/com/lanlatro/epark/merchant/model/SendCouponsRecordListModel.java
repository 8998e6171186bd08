/*
 * Overrides reqPtrListData to page through HistoryTicketInfo records from getSendCouponsRecordList
 * under module "app". It filters by merchant, stamp type, time range and keyword. The map is
 * encoded with securityKeyMethodEnc and sent through JDZApi.
 */
package com.lanlatro.epark.merchant.model;

import com.synedex.ecarnetwork.http.api.ApiBox;
import com.lanlatro.epark.base.JDZApi;
import com.lanlatro.epark.merchant.entity.HistoryTicketInfo;
import com.lanlatro.epark.publics.bean.PtrParamInfo;
import com.lanlatro.epark.publics.bean.ResBaseList;
import com.lanlatro.epark.publics.helper.mvp.model.PullToRefreshModel;
import com.lanlatro.epark.publics.http.HttpUrl;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.util.TreeMap;

import rx.Observable;

public class SendCouponsRecordListModel extends PullToRefreshModel {

    @Override
    public Observable<ResBaseList<HistoryTicketInfo>> reqPtrListData(PtrParamInfo param, String pageIndex, String pageSize) {
        // stampstype, sendstarttime and sendendtime are copied
        // from param unchanged, and mebid comes from "u" in the base map.
        TreeMap<String, String> map = MajorEx.getTreeMapByV();
        map.put("module", "app");
        map.put("service", "Merchant");
        map.put("method", "getSendCouponsRecordList");
        map.put("mebid", map.get("u"));
        map.put("merchantid", param.merchantId);
        map.put("stampstype", param.stampstype);
        map.put("sendstarttime", param.sendstarttime);
        map.put("sendendtime", param.sendendtime);
        // The search text goes out as "keywords", as in BuyCouponListRecordModel.
        map.put("keywords", param.keyword);
        map.put("pageIndex", pageIndex);
        map.put("pageSize", pageSize);
        // isPage "1" goes with the caller's pageIndex and pageSize values.
        map.put("isPage", "1");
        map = MajorEx.securityKeyMethodEnc(map);
        return ApiBox.getInstance().createService(JDZApi.class, HttpUrl.Base_Url_Rx).getSendCouponsRecordList(map);
    }
}
