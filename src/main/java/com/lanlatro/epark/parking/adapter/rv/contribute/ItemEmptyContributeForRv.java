/*
 * Delegate that pairs contribution records with the main_park_item_empty layout; its type check
 * answers false for each item, and its convert body is empty, so it writes nothing to any holder.
 */
package com.lanlatro.epark.parking.adapter.rv.contribute;

import com.lanlatro.epark.R;
import com.lanlatro.epark.parking.entity.ResContributeRecord;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class ItemEmptyContributeForRv implements ItemViewDelegate<ResContributeRecord> {

    @Override
    public int getItemViewLayoutId() {
        return R.layout.main_park_item_empty;
    }

    @Override
    public boolean isForViewType(ResContributeRecord item, int position) {
        return false;
    }

    @Override
    public void convert(ViewHolder holder, ResContributeRecord resContributeRecord, int position) {

    }


}
