/*
 * Row delegate for ScanDetailEntity items in a multi-type RecyclerView list, registered by
 * ScanDetailAdapterForRv, which names R.layout.item_scan_one_rv as the row layout and is asked
 * through isForViewType and convert to pick and fill rows.
 */
package com.lanlatro.epark.parking.adapter.rv.scan;

import com.lanlatro.epark.R;
import com.lanlatro.epark.parking.entity.ScanDetailEntity;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class ItemOneScanDetailFroRv implements ItemViewDelegate<ScanDetailEntity> {
    @Override
    public void convert(ViewHolder holder, ScanDetailEntity entity, int position) {
    }

    @Override
    public boolean isForViewType(ScanDetailEntity entity, int position) {
        return false;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_scan_one_rv;
    }

}
