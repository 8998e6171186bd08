/*
 * Electronic invoice detail response: the invoice itself plus the orders it covers.
 */
package com.lanlatro.epark.invoice.entity;

import com.synedex.ecarnetwork.bean.ResBase;

import java.util.List;

/**
 * 电子发票详情：发票本身与开票包含的订单
 */
public class InvoiceDetail extends ResBase {
    public InvoiceDetailEntity invoice;// 发票信息
    public List<InvoiceOrders> invoiceOrders;// 开票订单
}
