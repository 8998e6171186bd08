/*
 * Wraps the invoice detail response, whose payload sits in data. The two checks compare data's
 * ordertype and invoiceStat with the constants of ResEleInvoiceRecordEntity, so the month-card and
 * invoiced codes are defined in one place only.
 */
package com.lanlatro.epark.mine.entity;

import com.synedex.ecarnetwork.bean.ResBase;

import java.io.Serializable;

/**
 * 发票详情（getMebInvoiceDetail）
 */
public class ResInvoiceDetailEntity extends ResBase {

    public InvoiceDetailData data;

    /**
     * Returns false instead of throwing when the response has no payload.
     */
    public boolean isMonthUser() {
        return data != null && ResEleInvoiceRecordEntity.ORDER_TYPE_MONTH_CARD.equals(data.ordertype);
    }

    public static class InvoiceDetailData implements Serializable {
        public String title;//抬头
        public String taxpayernum;//纳税人识别号
        public String content;//发票内容
        public String amount;//金额
        public String email;//邮箱
        public String applytime;//申请时间
        public String suretime;//开票时间
        public String url;//电子发票PDF地址
        public String ordertype;//订单类型
        public String invoiceStat;//开票状态
        public String invoicestatename;//开票状态名称

        public boolean isInvoiced() {
            return ResEleInvoiceRecordEntity.INVOICE_STATE_INVOICED.equals(invoiceStat);
        }
    }
}
