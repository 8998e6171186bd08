/*
 * Overrides reqPtrListData to fetch a list of InvoiceEntity items from the getinvoicelist method
 * under service "Std". The result comes from JDZApi.getinvoicelist at Base_Url_Rx.
 */
package com.lanlatro.epark.merchant.model;

import com.synedex.ecarnetwork.http.api.ApiBox;
import com.lanlatro.epark.base.JDZApi;
import com.lanlatro.epark.merchant.entity.InvoiceEntity;
import com.lanlatro.epark.publics.bean.PtrParamInfo;
import com.lanlatro.epark.publics.bean.ResBaseList;
import com.lanlatro.epark.publics.helper.mvp.model.PullToRefreshModel;
import com.lanlatro.epark.publics.http.HttpUrl;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.util.TreeMap;

import rx.Observable;

public class InvoiceListModel extends PullToRefreshModel {

    @Override
    public Observable<ResBaseList<InvoiceEntity>> reqPtrListData(PtrParamInfo param, String pageIndex, String pageSize) {
        // Beyond the base map, the request holds only module, service and method, put in that
        // order; TreeMap sorts keys, so insertion order does not matter.
        TreeMap<String, String> map = MajorEx.getTreeMapByV();
        map.put("method", "getinvoicelist");
        map.put("module", "app");
        map.put("service", "Std");
        map = MajorEx.securityKeyMethodEnc(map);
        return ApiBox.getInstance().createService(JDZApi.class, HttpUrl.Base_Url_Rx).getinvoicelist(map);
    }
}
