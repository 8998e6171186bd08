package com.lanlatro.epark.entity;

import com.lanlatro.epark.publics.bean.ResBaseList;

/**
 * 可开票订单列表
 */
public class InvoiceList extends ResBaseList<InvoiceInfo> {
}
