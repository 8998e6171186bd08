/*
 * Empty-state row for the car-life service list: it inflates item_empty_view and binds nothing,
 * and its type test returns false for every item and position.
 */
package com.lanlatro.epark.main.adapter.rv.carlife;

import com.lanlatro.epark.R;
import com.lanlatro.epark.parking.entity.ResCarLifeListInfo;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class ServiceItemEmptyFroRv implements ItemViewDelegate<ResCarLifeListInfo> {
    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_empty_view;
    }

    @Override
    public boolean isForViewType(ResCarLifeListInfo item, int position) {
        return false;
    }

    @Override
    public void convert(ViewHolder holder, ResCarLifeListInfo item, int position) {

    }
}
