/*
 * Home list row for items whose layoutType equals LayoutToParkType. It inflates
 * main_park_item_to_park_info and binds nothing from the item, so the row looks the same for every
 * matching item.
 */
package com.lanlatro.epark.main.adapter.rv.parkfrag;

import android.text.TextUtils;

import com.lanlatro.epark.R;
import com.lanlatro.epark.main.entity.MainItemInfo;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class ItemToParkFragItemForRv implements ItemViewDelegate<MainItemInfo> {
    @Override
    public int getItemViewLayoutId() {
        return R.layout.main_park_item_to_park_info;
    }

    @Override
    public boolean isForViewType(MainItemInfo item, int position) {
        // The isEmpty check guards against a null layoutType before the comparison runs.
        return !TextUtils.isEmpty(item.layoutType) && (item.layoutType.equals(MainItemInfo.LayoutToParkType));
    }

    @Override
    public void convert(ViewHolder holder, MainItemInfo info, int position) {

    }
}
