/*
 * Feeds a RecyclerView with invoice record entities through the multi-type adapter base,
 * registering two item delegates so that each row is drawn by whichever delegate accepts it.
 */
package com.lanlatro.epark.invoice.adapter;

import android.content.Context;

import com.lanlatro.epark.mine.adapter.ElectronicInvoiceRecordItemEmptyFroRv;
import com.lanlatro.epark.mine.entity.ResEleInvoiceRecordEntity;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

/**
 * @Description: <电子发票管理适配器><br>
 */
public class ElectronicInvoiceRecordAdapterForRv extends MultiItemTypeAdapter<ResEleInvoiceRecordEntity> {
    public ElectronicInvoiceRecordAdapterForRv(Context context, List<ResEleInvoiceRecordEntity> datas) {
        super(context, datas);
        // Accepts only entities whose isGroupItem is false; any other entity must be accepted by
        // the second delegate.
        addItemViewDelegate(new ElectronicInvoiceRecordItemTwoFroRv());//发票记录条目
        addItemViewDelegate(new ElectronicInvoiceRecordItemEmptyFroRv());//数据为空时显示的条目
    }
}
