/*
 * Draws one non-group invoice record row, showing the creation time, the amount in yuan, the
 * content, and the status text in a status-specific colour.
 */
package com.lanlatro.epark.invoice.adapter;

import com.lanlatro.epark.R;
import com.lanlatro.epark.mine.entity.ResEleInvoiceRecordEntity;
import com.lanlatro.epark.util.MathsUtil;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * @Description: <电子发票记录cell><br>
 */
public class ElectronicInvoiceRecordItemTwoFroRv implements ItemViewDelegate<ResEleInvoiceRecordEntity> {

    @Override
    public boolean isForViewType(ResEleInvoiceRecordEntity item, int position) {
        // Group entries return false here, so the adapter hands them to another registered
        // delegate.
        return !item.isGroupItem();
    }

    @Override
    public void convert(ViewHolder holder, ResEleInvoiceRecordEntity entity, int position) {
        holder.setText(R.id.time,entity.createTickStr);
        // The amount string from MathsUtil.formatMoneyData gets the yuan character appended as a
        // suffix.
        holder.setText(R.id.price,MathsUtil.formatMoneyData(entity.amount).concat("元"));
        holder.setText(R.id.type,entity.content);
        holder.setText(R.id.state,entity.invoiceStatStr);
        // The entity supplies a colour resource id, which is resolved through the holder's context
        // on every bind.
        holder.setTextColor(R.id.state, holder.getContext().getResources().
                getColor(entity.getStateColorId()));
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_electronic_invoice_record_child_jdz;
    }
}
