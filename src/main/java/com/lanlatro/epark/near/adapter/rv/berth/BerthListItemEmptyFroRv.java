/*
 * Row delegate for nearby-location items whose isParkType() is false: it shows the item_empty_view
 * layout and binds no data. Its test is the opposite of BerthListItemOneFroRv's, so each item
 * matches one of the two.
 */
package com.lanlatro.epark.near.adapter.rv.berth;

import com.lanlatro.epark.R;
import com.lanlatro.epark.http.mode.trinity.NearInfo;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * 车位的附近路外空实体
 * */
public class BerthListItemEmptyFroRv implements ItemViewDelegate<NearInfo> {

    @Override
    public boolean isForViewType(NearInfo item, int position) {
        return !item.isParkType();
    }

    @Override
    public void convert(ViewHolder holder, NearInfo nearInfo, int position) {

    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_empty_view;
    }
}
