/*
 * Reads one invoice's detail for the older invoicing flow. reqApplyInvoice here sends
 * getMebInvoiceDetail with the invoice id, signs the map and returns the detail response; it
 * submits nothing.
 */
package com.lanlatro.epark.mine.model;

import com.lanlatro.epark.mine.entity.ResInvoiceDetailEntity;
import com.lanlatro.epark.publics.base.BaseModel;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.util.TreeMap;

import rx.Observable;

/**
 * 电子发票详情（旧版开票流程；现行流程见 invoice.model.ElectronicInvoiceDetailModel，返回类型不同）
 */
public class ElectronicInvoiceDetailModel extends BaseModel {

    /**
     * @param invoiceid 发票id
     */
    public Observable<ResInvoiceDetailEntity> reqApplyInvoice(String invoiceid) {
        TreeMap<String, String> map = MajorEx.getTreeMapByV();
        map.put("method", "getMebInvoiceDetail");
        map.put("invoiceid", MajorEx.getNotEmptyStr(invoiceid));
        map = MajorEx.securityKeyMethodEnc(map);
        return apiService.reqMebInvoiceDetail(map);
    }
}
