/*
 * Sends one page request for invoicing plans with paging parameters only. param is never read, so
 * callers may pass null. ElectronicInvoiceRoadListModel and ElectronicInvoiceParkListModel call
 * the same server method but add a district and an order type.
 */
package com.lanlatro.epark.mine.model;

import com.lanlatro.epark.mine.entity.ResElectronicInvoiceList;
import com.lanlatro.epark.publics.bean.PtrParamInfo;
import com.lanlatro.epark.publics.helper.mvp.model.PullToRefreshModel;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.util.TreeMap;

import rx.Observable;

/**
 * 可开票城区列表：不带城区和订单类型，按城区分组返回（每项 cantonid、cantonname、size）
 */
public class ElectronicInvoiceListModel extends PullToRefreshModel {
    @Override
    public Observable<ResElectronicInvoiceList> reqPtrListData(PtrParamInfo param, String pageIndex, String pageSize) {
        TreeMap<String, String> map = MajorEx.getTreeMapByV();
        map.put("method", "getInvoicingPlansGroupByCanton");
        map.put("pageIndex", pageIndex);
        map.put("pageSize", pageSize);
        map = MajorEx.securityKeyMethodEnc(map);
        return apiService.reqInvoicingPlansGroupByCanton(map);
    }
}
