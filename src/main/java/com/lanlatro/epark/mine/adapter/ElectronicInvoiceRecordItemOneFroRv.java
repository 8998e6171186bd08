/*
 * Binds the month header rows of the invoice-record list, which are the entities whose isGroupItem
 * is true, and writes only the month text. It reuses the area list's group layout, so the tips and
 * history views in that layout are not touched here.
 */
package com.lanlatro.epark.mine.adapter;

import com.lanlatro.epark.R;
import com.lanlatro.epark.mine.entity.ResEleInvoiceRecordEntity;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class ElectronicInvoiceRecordItemOneFroRv  implements ItemViewDelegate<ResEleInvoiceRecordEntity> {
    @Override
    public boolean isForViewType(ResEleInvoiceRecordEntity entity, int position) {
        return entity.isGroupItem();
    }

    @Override
    public void convert(ViewHolder holder, ResEleInvoiceRecordEntity entity, int position) {
        holder.setText(R.id.tx_invoice_group_month,entity.month);
    }



    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_electronic_invoice_area_group;
    }
}
