/*
 * Row delegate for placeholder records. It claims only items whose isEmptyEntity is true, inflates
 * item_empty_view and binds no data, so the row shows the layout as it stands.
 */
package com.lanlatro.epark.parking.adapter;

import com.lanlatro.epark.R;
import com.lanlatro.epark.parking.entity.TicketPurchaseRecordEntity;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class TicketPurchaseRecordItemEmptyFroRv implements ItemViewDelegate<TicketPurchaseRecordEntity> {
    @Override
    public boolean isForViewType(TicketPurchaseRecordEntity item, int position) {
        return item.isEmptyEntity();
    }

    @Override
    public void convert(ViewHolder holder, TicketPurchaseRecordEntity item, int position) {

    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_empty_view;
    }
}
