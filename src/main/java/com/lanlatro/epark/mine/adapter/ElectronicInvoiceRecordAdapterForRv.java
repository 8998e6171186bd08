/*
 * Builds the invoice-record list adapter from a group-header delegate, a record-row delegate and
 * an empty-layout delegate. isGroupItem splits the entities between the first two, and the empty
 * delegate accepts none.
 */
package com.lanlatro.epark.mine.adapter;

import android.content.Context;

import com.lanlatro.epark.mine.entity.ResEleInvoiceRecordEntity;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

/**
 * Description:电子发票适配器
 */

public class ElectronicInvoiceRecordAdapterForRv extends MultiItemTypeAdapter<ResEleInvoiceRecordEntity> {

    public ElectronicInvoiceRecordAdapterForRv(Context context, List<ResEleInvoiceRecordEntity> datas) {
        super(context, datas);
        addItemViewDelegate(new ElectronicInvoiceRecordItemOneFroRv());
        addItemViewDelegate(new ElectronicInvoiceRecordItemTwoFroRv());
        addItemViewDelegate(new ElectronicInvoiceRecordItemEmptyFroRv());
    }


}
