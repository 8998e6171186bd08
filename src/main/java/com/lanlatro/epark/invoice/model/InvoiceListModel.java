/*
 * Loads one page of invoiceable orders for the pull-to-refresh invoice list. It combines the
 * getInvoices parameters with filter fields from PtrParamInfo and calls getCanInvoiceOrderList on
 * a JDZApi service that ApiBox creates on Base_Url_Rx.
 */
package com.lanlatro.epark.invoice.model;

import com.synedex.ecarnetwork.http.api.ApiBox;
import com.lanlatro.epark.base.JDZApi;
import com.lanlatro.epark.entity.InvoiceList;
import com.lanlatro.epark.publics.bean.PtrParamInfo;
import com.lanlatro.epark.publics.helper.mvp.model.PullToRefreshModel;
import com.lanlatro.epark.publics.http.HttpUrl;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.util.TreeMap;

import rx.Observable;

public class InvoiceListModel extends PullToRefreshModel {

    @Override
    public Observable<InvoiceList> reqPtrListData(PtrParamInfo info, String pageindex, String pagesize) {
        TreeMap<String, String> map = MajorEx.getTreeMapByV();
        map.put("module", "invoice");
        map.put("service", "Invoice");
        map.put("method", "getInvoices");
        // mebId copies the "u" entry already present in the base map.
        map.put("mebId", map.get("u"));
        map.put("invoiceSearchType", MajorEx.getNotEmptyStr("0"));
        map.put("pageSize", pagesize);
        map.put("pageIndex", pageindex);
        // info must be non-null. searchType is put even when it is null, while startTick and
        // merchantId are added only when non-null, and startTick is sent under the monthStr key.
        map.put("searchType",info.searchType);
        if (info.startTick != null)
            map.put("monthStr",info.startTick);
        if (info.merchantId != null)
            map.put("merchantId",info.merchantId);
        map = MajorEx.securityKeyMethodEnc(map);
        return ApiBox.getInstance()
                .createService(JDZApi.class, HttpUrl.Base_Url_Rx)
                .getCanInvoiceOrderList(map);
    }
}
