/*
 * A plain bean holding what the user entered and selected for an electronic invoice request, with
 * one getter and one setter per field. ElectronicInvoiceInputModel reads each getter into one
 * request parameter, so the string fields must already be formatted text. ploOrders holds a JSON
 * array of PloOrders entries, while monorders and payorders are id lists that each end with a
 * comma. The nested PloOrders pairs one car-park order id with its operator id and has no setters,
 * so both values are fixed when it is constructed.
 */
package com.lanlatro.epark.mine.entity;

import java.io.Serializable;

/**
 * 电子发票申请参数
 */
public class ResInvoiceApply implements Serializable {
    private String amount;//申请金额
    private String cantonid;//城区id
    private String cantonname;//城区名
    private String content;//发票内容
    private String ploOrders;//停车场订单（JSON数组：orderid、cid）
    private String monorders;//月卡订单id，逗号结尾
    private String payorders;//停车订单id，逗号结尾
    /**
     * Stays 0, the personal case, when it is never set. The model sends it with String.valueOf, so
     * 1 goes out as "1".
     */
    private int invoicetype;//0 个人 1 企业
    private String email;
    private String title;//抬头
    /**
     * Goes to the server under the parameter name taxpayernum, not companyCode.
     */
    private String companyCode;//纳税人识别号

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getCantonid() {
        return cantonid;
    }

    public void setCantonid(String cantonid) {
        this.cantonid = cantonid;
    }

    public String getCantonname() {
        return cantonname;
    }

    public void setCantonname(String cantonname) {
        this.cantonname = cantonname;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPloOrders() {
        return ploOrders;
    }

    public void setPloOrders(String ploOrders) {
        this.ploOrders = ploOrders;
    }

    public String getMonorders() {
        return monorders;
    }

    public void setMonorders(String monorders) {
        this.monorders = monorders;
    }

    public String getPayorders() {
        return payorders;
    }

    public void setPayorders(String payorders) {
        this.payorders = payorders;
    }

    public int getInvoicetype() {
        return invoicetype;
    }

    public void setInvoicetype(int invoicetype) {
        this.invoicetype = invoicetype;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCompanyCode() {
        return companyCode;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    /**
     * 停车场订单：订单id及其运营公司id
     */
    public static class PloOrders implements Serializable {
        private String orderid;
        private String cid;

        public PloOrders(String orderid, String cid) {
            this.orderid = orderid;
            this.cid = cid;
        }

        public String getOrderid() {
            return orderid;
        }

        public String getCid() {
            return cid;
        }
    }
}
