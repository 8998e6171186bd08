/*
 * One electronic invoice as private strings behind getters. Numbers and times are not parsed here:
 * createtime is milliseconds held as text and amount is unformatted, so the screen must convert
 * both before showing them.
 */
package com.lanlatro.epark.invoice.entity;

import java.io.Serializable;

/**
 * 电子发票信息
 */
public class InvoiceDetailEntity implements Serializable {
    private String invoiceStatStr;// 开票状态
    private String email;// 接收邮箱
    private String title;// 发票抬头
    private String content;// 发票内容
    private String amount;// 金额
    private String createtime;// 申请时间(毫秒)
    private String invoicecode;// 税号

    public String getInvoiceStatStr() {
        return invoiceStatStr;
    }

    public String getEmail() {
        return email;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getAmount() {
        return amount;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getInvoicecode() {
        return invoicecode;
    }
}
