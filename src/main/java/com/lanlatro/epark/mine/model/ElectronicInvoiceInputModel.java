/*
 * Turns a filled ResInvoiceApply into the signed applyMebInvoice request by copying each field
 * into one parameter. It sends through the generic reqBase endpoint, so the response is only the
 * base result. Text fields pass through getNotEmptyStr, while invoicetype is converted with
 * String.valueOf.
 */
package com.lanlatro.epark.mine.model;

import com.synedex.ecarnetwork.bean.ResBase;
import com.lanlatro.epark.mine.entity.ResInvoiceApply;
import com.lanlatro.epark.publics.base.BaseModel;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.util.TreeMap;

import rx.Observable;

/**
 * 申请电子发票（旧版按城区开票流程）
 */
public class ElectronicInvoiceInputModel extends BaseModel {

    public Observable<ResBase> reqApplyInvoice(ResInvoiceApply apply) {
        TreeMap<String, String> map = MajorEx.getTreeMapByV();
        map.put("method", "applyMebInvoice");
        map.put("amount", MajorEx.getNotEmptyStr(apply.getAmount()));
        map.put("cantonid", MajorEx.getNotEmptyStr(apply.getCantonid()));
        map.put("cantonname", MajorEx.getNotEmptyStr(apply.getCantonname()));
        map.put("content", MajorEx.getNotEmptyStr(apply.getContent()));
        // The key is the lowercase ploorders, even though the getter is getPloOrders.
        map.put("ploorders", MajorEx.getNotEmptyStr(apply.getPloOrders()));
        map.put("monorders", MajorEx.getNotEmptyStr(apply.getMonorders()));
        map.put("payorders", MajorEx.getNotEmptyStr(apply.getPayorders()));
        map.put("invoicetype", String.valueOf(apply.getInvoicetype()));
        map.put("email", MajorEx.getNotEmptyStr(apply.getEmail()));
        map.put("title", MajorEx.getNotEmptyStr(apply.getTitle()));
        // The bean's companyCode is sent under the name taxpayernum.
        map.put("taxpayernum", MajorEx.getNotEmptyStr(apply.getCompanyCode()));
        map = MajorEx.securityKeyMethodEnc(map);
        return apiService.reqBase(map);
    }
}
