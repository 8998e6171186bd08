/*
 * Binds the month header rows of the invoice list, which are the entities whose isMonthGroup is
 * true. It writes the month text and shows the tips strip only at position 0. Tips and history
 * clicks go to a listener that the outer adapter passes in.
 */
package com.lanlatro.epark.mine.adapter;

import android.view.View;

import com.lanlatro.epark.R;
import com.lanlatro.epark.mine.entity.ResElectronicInvoiceEntity;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class ElectronicInvoiceAreaItemOneFroRv implements ItemViewDelegate<ResElectronicInvoiceEntity> {
    private ElectronicInvoiceAreaAdapterForRv.OnInvoiceClickListener mOnInvoiceClickListener;
    @Override
    public boolean isForViewType(ResElectronicInvoiceEntity entity, int position) {
        return entity.isMonthGroup();
    }

    @Override
    public void convert(ViewHolder holder, ResElectronicInvoiceEntity entity, int position) {
        holder.setText(R.id.tx_invoice_group_month,entity.monthdesc);
        // Only the very first row shows the tips strip, so it appears once at the top of the list.
        holder.setVisible(R.id.ll_root_invoice_tips,position==0);
        holder.setOnClickListener(R.id.tx_invoice_apply_tips, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read when the click happens, not at bind time, so a listener set
                // after rows are bound still gets clicks; while it is null, clicks do nothing.
                if (null!=mOnInvoiceClickListener){
                    mOnInvoiceClickListener.onTipsClick();
                }
            }
        });

        holder.setOnClickListener(R.id.tx_invoice_histroy, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null!=mOnInvoiceClickListener){
                    mOnInvoiceClickListener.onRecordClick();
                }
            }
        });
    }

    public void setOnInvoiceClickListener(ElectronicInvoiceAreaAdapterForRv.OnInvoiceClickListener onInvoiceClickListener) {
        mOnInvoiceClickListener = onInvoiceClickListener;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_electronic_invoice_area_group;
    }
}
