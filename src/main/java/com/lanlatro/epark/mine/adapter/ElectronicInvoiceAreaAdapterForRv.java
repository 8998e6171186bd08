/*
 * Builds the invoice list adapter from three item delegates: a month header, an invoice row and an
 * empty layout. The header delegate is held in a field because it alone receives the tips and
 * history click callbacks.
 */
package com.lanlatro.epark.mine.adapter;

import android.content.Context;

import com.lanlatro.epark.mine.entity.ResElectronicInvoiceEntity;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

/**
 * Description:电子发票适配器
 */

public class ElectronicInvoiceAreaAdapterForRv extends MultiItemTypeAdapter<ResElectronicInvoiceEntity> {
    private ElectronicInvoiceAreaItemOneFroRv mElectronicInvoiceAreaItemOneFroRv=new ElectronicInvoiceAreaItemOneFroRv();
    public ElectronicInvoiceAreaAdapterForRv(Context context, List<ResElectronicInvoiceEntity> datas) {
        super(context, datas);
        addItemViewDelegate(mElectronicInvoiceAreaItemOneFroRv);
        addItemViewDelegate(new ElectronicInvoiceAreaItemTwoFroRv());
        addItemViewDelegate(new ElectronicInvoiceItemEmptyFroRv());
    }

    /**
     * Forwards the listener to the header delegate and returns this, so the call can be chained
     * right after construction.
     */
    public ElectronicInvoiceAreaAdapterForRv setOnInvoiceClickListener(OnInvoiceClickListener onInvoiceClickListener){
        mElectronicInvoiceAreaItemOneFroRv.setOnInvoiceClickListener(onInvoiceClickListener);
        return this;
    }

    public interface OnInvoiceClickListener{
        void onTipsClick();
        void onRecordClick();
    }

}
