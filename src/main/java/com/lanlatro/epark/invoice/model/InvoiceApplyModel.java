/*
 * Sends invoice requests to the invoice service: two applyInvoice submissions built from form
 * fields, and a detail lookup for one order. Each method starts from MajorEx.getTreeMapByV, adds
 * the module, service and method keys plus its own fields, passes the completed map through
 * securityKeyMethodEnc, and returns the resulting Observable.
 */
package com.lanlatro.epark.invoice.model;

import com.synedex.ecarnetwork.bean.ResBase;
import com.synedex.ecarnetwork.http.api.ApiBox;
import com.lanlatro.epark.base.JDZApi;
import com.lanlatro.epark.entity.ReInvoiceInfo;
import com.lanlatro.epark.publics.base.BaseModel;
import com.lanlatro.epark.publics.http.HttpUrl;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.util.TreeMap;

import rx.Observable;

public class InvoiceApplyModel extends BaseModel {
    /**
     * Values for the invoiceType argument, sent as the invoicetype parameter.
     */
    public static final String INVOICE_TYPE_PERSON = "0";
    public static final String INVOICE_TYPE_COMPANY = "1";

    /**
     * Required fields go through getNotEmptyStr. taxpayernum, address and cid are left out of the
     * map entirely when null or empty. invoiceSearchType is always "0" and clienttype is always
     * "1".
     */
    public Observable<ResBase> applyInvoice(String invoiceType, String title, String taxpayernum, String address,
                                            String content, String amount, String email, String buyertel, String orderType, String payid, String cid) {
        TreeMap<String, String> map = MajorEx.getTreeMapByV();
        map.put("module", "invoice");
        map.put("service", "Invoice");
        map.put("method", "applyInvoice");
        // Reuses the "u" value that the base map already holds.
        map.put("mebid", map.get("u"));
        map.put("invoicetype", MajorEx.getNotEmptyStr(invoiceType));
        map.put("invoiceSearchType", MajorEx.getNotEmptyStr("0"));
        map.put("title", MajorEx.getNotEmptyStr(title));
        if (taxpayernum != null && !taxpayernum.isEmpty())
            map.put("taxpayernum", MajorEx.getNotEmptyStr(taxpayernum));
        if (address != null && !address.isEmpty())
            map.put("address", MajorEx.getNotEmptyStr(address));
        map.put("content", MajorEx.getNotEmptyStr(content));
        map.put("amount", MajorEx.getNotEmptyStr(amount));
        map.put("email", MajorEx.getNotEmptyStr(email));
        map.put("buyertel", MajorEx.getNotEmptyStr(buyertel));
        map.put("clienttype", "1");
        map.put("ordertype", MajorEx.getNotEmptyStr(orderType));
        map.put("payid", MajorEx.getNotEmptyStr(payid));

        // Unlike the other optional fields, cid is put as given, without going through
        // getNotEmptyStr.
        if (cid != null && !cid.isEmpty())
            map.put("cid", cid);
        // The returned map replaces the one built so far and is what gets sent, so every key must
        // be added before this call.
        map = MajorEx.securityKeyMethodEnc(map);
        return apiService.reqBase(map);
    }

    /**
     * Sends the same applyInvoice request as applyInvoice but never sends a cid. It adds the bank
     * name as khhname and the account as khhaccount, each only when non-null and non-empty.
     */
    public Observable<ResBase> applyInvoices(String invoiceType, String title, String taxpayernum, String address,
                                             String content, String amount, String email, String buyertel, String orderType, String payid, String bankName, String bankAccount) {
        TreeMap<String, String> map = MajorEx.getTreeMapByV();
        map.put("module", "invoice");
        map.put("service", "Invoice");
        map.put("method", "applyInvoice");
        map.put("mebid", map.get("u"));
        map.put("invoicetype", MajorEx.getNotEmptyStr(invoiceType));//发票类型
        map.put("title", MajorEx.getNotEmptyStr(title));
        map.put("invoiceSearchType", MajorEx.getNotEmptyStr("0"));
        if (taxpayernum != null && !taxpayernum.isEmpty())
            map.put("taxpayernum", MajorEx.getNotEmptyStr(taxpayernum));
        if (address != null && !address.isEmpty())
            map.put("address", MajorEx.getNotEmptyStr(address));
        map.put("content", MajorEx.getNotEmptyStr(content));
        map.put("amount", MajorEx.getNotEmptyStr(amount));
        if (bankName != null && bankName.length() > 0)
            map.put("khhname", MajorEx.getNotEmptyStr(bankName));
        if (bankAccount != null && bankAccount.length() > 0)
            map.put("khhaccount", MajorEx.getNotEmptyStr(bankAccount));
        map.put("email", MajorEx.getNotEmptyStr(email));
        map.put("buyertel", MajorEx.getNotEmptyStr(buyertel));
        map.put("clienttype", "1");
        map.put("ordertype", MajorEx.getNotEmptyStr(orderType));
        map.put("payid", MajorEx.getNotEmptyStr(payid));

        map = MajorEx.securityKeyMethodEnc(map);
        return apiService.reqBase(map);
    }

    /**
     * Fetches invoice details for one order.
     */
    public Observable<ReInvoiceInfo> getInvoiceDetail(String orderId, String ploComId, String ordertype) {
        TreeMap<String, String> map = MajorEx.getTreeMapByV();
        map.put("module", "invoice");
        map.put("service", "Invoice");
        map.put("method", "getInvoiceDetail");
        // Skipped only when ploComId is null, so an empty string is still sent; orderId and
        // ordertype are put unconditionally.
        if (ploComId != null)
            map.put("ploComId", ploComId);
        map.put("id", orderId);
        map.put("ordertype", ordertype);
        map = MajorEx.securityKeyMethodEnc(map);
        // Uses a JDZApi service that ApiBox creates on Base_Url_Rx instead of the inherited
        // apiService.
        return ApiBox.getInstance().createService(JDZApi.class, HttpUrl.Base_Url_Rx)
                .getInvoiceDetail(map);
    }
}
