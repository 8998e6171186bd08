/*
 * Invoice list adapter that registers ElectronicInvoiceItemOneFroRv and
 * ElectronicInvoiceItemEmptyFroRv as its two delegates, so each entity is drawn by whichever one
 * claims it.
 */
package com.lanlatro.epark.mine.adapter;

import android.content.Context;

import com.lanlatro.epark.mine.entity.ResElectronicInvoiceEntity;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

/**
 * 申请发票
 */
public class ElectronicInvoiceAdapterForRv extends MultiItemTypeAdapter<ResElectronicInvoiceEntity> {


    public ElectronicInvoiceAdapterForRv(Context context, List<ResElectronicInvoiceEntity> datas) {
        super(context, datas);
        addItemViewDelegate(new ElectronicInvoiceItemOneFroRv() );
        addItemViewDelegate(new ElectronicInvoiceItemEmptyFroRv());
    }
}
