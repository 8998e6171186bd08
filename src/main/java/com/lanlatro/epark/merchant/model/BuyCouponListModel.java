/*
 * Overrides PullToRefreshModel.reqPtrListData to fetch one page of BuyCouponInfo items for a
 * pull-to-refresh list. The request goes under module "app" with the lot id, keyword and merchant
 * id taken from PtrParamInfo. It is encoded by securityKeyMethodEnc and sent through
 * JDZApi.getTicketsListByComid at Base_Url_Rx.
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

public class BuyCouponListModel extends PullToRefreshModel {

    @Override
    public Observable<ResBaseList<BuyCouponInfo>> reqPtrListData(PtrParamInfo param, String pageIndex, String pageSize) {
        // The page index goes out as "pageIndex". The lot
        // id from param goes as "plocomid", and the search text goes as "ticketsname".
        TreeMap<String, String> map = MajorEx.getTreeMapByV();
        map.put("module", "app");
        map.put("service", "Merchant");
        map.put("method", "getTicketsListByComidAndMerchantId");
        // mebid is filled from the base map's "u" entry, read before the map is encoded.
        map.put("mebid", map.get("u"));
        map.put("pageIndex", pageIndex);
        map.put("plocomid", param.comid);
        map.put("ticketsname", param.keyword);
        map.put("merchantId", param.merchantId);
        map.put("pageSize", pageSize);
        // isPage "1" goes with the pageIndex and pageSize values given by the caller.
        map.put("isPage", "1");
        map = MajorEx.securityKeyMethodEnc(map);
        return ApiBox.getInstance().createService(JDZApi.class, HttpUrl.Base_Url_Rx).getTicketsListByComid(map);
    }
}
