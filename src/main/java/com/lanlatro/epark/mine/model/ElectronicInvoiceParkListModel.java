/*
 * Sends a page request for car-park invoicing plans in one district. It reuses the server method
 * of the district list but fixes ordertype to ORDER_TYPE_PARK, "2". Only that constant differs
 * from ElectronicInvoiceRoadListModel.
 */
package com.lanlatro.epark.mine.model;

import com.lanlatro.epark.mine.entity.ResElectronicInvoiceList;
import com.lanlatro.epark.publics.bean.PtrParamInfo;
import com.lanlatro.epark.publics.helper.mvp.model.PullToRefreshModel;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.util.TreeMap;

import rx.Observable;

/**
 * 城区内可开票的停车场停车记录，按月分组（monthdesc + records）
 */
public class ElectronicInvoiceParkListModel extends PullToRefreshModel {

    /**
     * 订单类型：停车场
     */
    public static final String ORDER_TYPE_PARK = "2";

    @Override
    public Observable<ResElectronicInvoiceList> reqPtrListData(PtrParamInfo param, String pageIndex, String pageSize) {
        TreeMap<String, String> map = MajorEx.getTreeMapByV();
        map.put("method", "getInvoicingPlansGroupByCanton");
        // param must not be null here, because cantonid is read from it before anything is sent.
        map.put("cantonid", MajorEx.getNotEmptyStr(param.cantonid));
        map.put("ordertype", ORDER_TYPE_PARK);
        map.put("pageIndex", pageIndex);
        map.put("pageSize", pageSize);
        map = MajorEx.securityKeyMethodEnc(map);
        return apiService.reqInvoicingPlansGroupByCanton(map);
    }
}
