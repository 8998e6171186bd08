/*
 * Holds a page of invoiceable entries, plus an amount note and the district that page belongs to.
 */
package com.lanlatro.epark.mine.entity;

import com.lanlatro.epark.publics.bean.ResBaseList;

/**
 * 可开票记录（getInvoicingPlansGroupByCanton）
 */
public class ResElectronicInvoiceList extends ResBaseList<ResElectronicInvoiceEntity> {
    public String description;//开票金额说明
    public String cantonid;//城区id
    public String cantonname;//城区名称
}
