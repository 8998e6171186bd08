/*
 * Home list row for items whose layoutType equals LayoutEmptyType. It inflates
 * main_park_item_empty and binds no data, so the layout alone decides what the row shows.
 */
package com.lanlatro.epark.main.adapter.rv.parkfrag;

import android.text.TextUtils;

import com.lanlatro.epark.R;
import com.lanlatro.epark.main.entity.MainItemInfo;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class ItemEmptyFragItemForRv implements ItemViewDelegate<MainItemInfo> {
    @Override
    public int getItemViewLayoutId() {
        return R.layout.main_park_item_empty;
    }

    @Override
    public boolean isForViewType(MainItemInfo item, int position) {
        // A null or empty layoutType fails here before equals runs, so such items never match.
        return !TextUtils.isEmpty(item.layoutType) && (item.layoutType.equals(MainItemInfo.LayoutEmptyType));
    }

    @Override
    public void convert(ViewHolder holder, MainItemInfo info, int position) {
    }
}
