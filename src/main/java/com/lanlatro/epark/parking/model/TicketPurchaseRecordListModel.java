/*
 * Loads the ticket purchase record list for a pull-to-refresh screen by sending getChaConponOrder
 * to the ChaConpon service. Page index, page size and paramInfo are never put into the map, so
 * every page request carries the same parameters.
 */
package com.lanlatro.epark.parking.model;

import com.synedex.ecarnetwork.http.api.ApiBox;
import com.lanlatro.epark.base.JDZApi;
import com.lanlatro.epark.parking.entity.TicketPurchaseRecordEntity;
import com.lanlatro.epark.publics.bean.PtrParamInfo;
import com.lanlatro.epark.publics.bean.ResBaseList;
import com.lanlatro.epark.publics.helper.mvp.model.PullToRefreshModel;
import com.lanlatro.epark.publics.http.HttpUrl;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.util.TreeMap;

import rx.Observable;

public class TicketPurchaseRecordListModel extends PullToRefreshModel {

    @Override
    public Observable<ResBaseList<TicketPurchaseRecordEntity>> reqPtrListData(PtrParamInfo paramInfo, String pageIndex, String pageSize) {
        TreeMap<String, String> map = MajorEx.getTreeMapByV();
        map.put("method", "getChaConponOrder");
        map.put("service", "ChaConpon");
        map = MajorEx.securityKeyMethodEnc(map);
        // Creates a JDZApi service against HttpUrl.Base_Url_Rx through ApiBox on each call instead
        // of using the inherited apiService.
        return ApiBox.getInstance().createService(
                JDZApi.class, HttpUrl.Base_Url_Rx)
                .getChaConponOrder(map);
    }
}
