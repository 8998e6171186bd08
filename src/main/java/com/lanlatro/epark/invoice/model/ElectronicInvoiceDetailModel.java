/*
 * Builds the parameter map for the invoice service's getInvoiceOrders call and returns the API
 * service's Observable of InvoiceDetail.
 */
package com.lanlatro.epark.invoice.model;

import com.lanlatro.epark.invoice.entity.InvoiceDetail;
import com.lanlatro.epark.publics.base.BaseModel;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.util.TreeMap;

import rx.Observable;

public class ElectronicInvoiceDetailModel extends BaseModel {
    public Observable<InvoiceDetail> reqApplyInvoice(String orderNo){
        TreeMap<String,String> map = MajorEx.getTreeMapByV();
        map.put("method","getInvoiceOrders");
        // The orderNo argument is sent under the invoiceId key.
        map.put("invoiceId",orderNo);
        map.put("module","invoice");
        map.put("service","Invoice");
        // securityKeyMethodEnc receives the finished map, so any key must be put before this line
        // to be sent.
        map = MajorEx.securityKeyMethodEnc(map);
        return apiService.reqMebInvoiceDetail2(map);
    }
}
