/*
 * Supplies the empty-view layout for the invoice-record list. Its isForViewType returns false for
 * every record, so it never claims a data item, and convert leaves the holder untouched.
 */
package com.lanlatro.epark.mine.adapter;

import com.lanlatro.epark.R;
import com.lanlatro.epark.mine.entity.ResEleInvoiceRecordEntity;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class ElectronicInvoiceRecordItemEmptyFroRv implements ItemViewDelegate<ResEleInvoiceRecordEntity> {
    @Override
    public boolean isForViewType(ResEleInvoiceRecordEntity entity, int position) {
        return false;
    }

    @Override
    public void convert(ViewHolder holder, ResEleInvoiceRecordEntity entity, int position) {

    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_empty_view;
    }
}
