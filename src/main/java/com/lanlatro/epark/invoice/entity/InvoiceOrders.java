/*
 * One order covered by an invoice, with its fields held as display strings.
 */
package com.lanlatro.epark.invoice.entity;

import java.io.Serializable;

/**
 * 一张电子发票包含的一笔订单
 */
public class InvoiceOrders implements Serializable {
    public String description;// 订单描述
    public String createTickStr;// 订单时间
    public String amount;// 金额
}
