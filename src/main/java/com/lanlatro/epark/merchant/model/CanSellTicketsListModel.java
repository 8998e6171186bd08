/*
 * Overrides reqPtrListData to page through CanSellTicket items from the Merchant
 * getCanSellTicketsList method. It reads lot and merchant ids from PtrParamInfo and signs the map
 * with securityKeyMethodEnc before calling JDZApi.
 */
package com.lanlatro.epark.merchant.model;

import com.synedex.ecarnetwork.http.api.ApiBox;
import com.lanlatro.epark.base.JDZApi;
import com.lanlatro.epark.entity.CanSellTicket;
import com.lanlatro.epark.publics.bean.PtrParamInfo;
import com.lanlatro.epark.publics.bean.ResBaseList;
import com.lanlatro.epark.publics.helper.mvp.model.PullToRefreshModel;
import com.lanlatro.epark.publics.http.HttpUrl;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.util.TreeMap;

import rx.Observable;

public class CanSellTicketsListModel extends PullToRefreshModel {


    @Override
    public Observable<ResBaseList<CanSellTicket>> reqPtrListData(PtrParamInfo param, String pageIndex, String pageSize) {
        TreeMap<String, String> map = MajorEx.getTreeMapByV();
        map.put("module", "app");
        map.put("service", "Merchant");
        map.put("method", "getCanSellTicketsList");
        // mebid comes from the base map's "u" entry.
        map.put("mebid", map.get("u"));
        map.put("plocomid", param.comid);
        // No keyword field is put, so PtrParamInfo.keyword has no effect on this list.
        map.put("merchantid", param.merchantId);
        map.put("pageIndex", pageIndex);
        map.put("pageSize", pageSize);
        map.put("isPage", "1");
        map = MajorEx.securityKeyMethodEnc(map);
        return ApiBox.getInstance().createService(JDZApi.class, HttpUrl.Base_Url_Rx).getCanSellTicketsList(map);
    }
}
