/*
 * Binds a group row that shows a canton name and its invoice count in
 * item_electronic_invoice_group. isForViewType accepts every entity at every position, and convert
 * sets two text views.
 */
package com.lanlatro.epark.mine.adapter;

import com.lanlatro.epark.R;
import com.lanlatro.epark.mine.entity.ResElectronicInvoiceEntity;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class ElectronicInvoiceItemOneFroRv implements ItemViewDelegate<ResElectronicInvoiceEntity> {

    @Override
    public boolean isForViewType(ResElectronicInvoiceEntity entity, int position) {
        return true;
    }

    @Override
    public void convert(ViewHolder holder, ResElectronicInvoiceEntity entity, int position) {
        holder.setText(R.id.tx_cantonname,entity.cantonname);
        holder.setText(R.id.tx_cantonname_invoice_count,entity.size);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_electronic_invoice_group;
    }
}
