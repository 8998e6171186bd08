/*
 * Fallback row delegate that matches items whose flag is null, empty or ITEM_HOME_EMPTY and draws
 * an empty layout. The divider shows only when the item asks for separation below. Unlike the
 * advertising row, it takes one span unless the item sets a positive span size.
 */
package com.lanlatro.epark.trinity.main.adapter;

import android.text.TextUtils;
import android.view.View;

import com.lanlatro.epark.R;
import com.lanlatro.epark.configure.model.ItemConfigure;
import com.zhy.adapter.recyclerview.base.ItemViewGridDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class HomeEmptyItemView extends ItemViewGridDelegate<ItemConfigure> {

    @Override
    public int getItemViewLayoutId() {
        return R.layout.trinity_item_home_empty;
    }

    @Override
    public boolean isForViewType(ItemConfigure item, int position) {
        String flag = item.getFlag();
        return TextUtils.isEmpty(flag) || "ITEM_HOME_EMPTY".equals(flag);
    }

    @Override
    public void convert(ViewHolder holder, final ItemConfigure item, final int position) {
        holder.setVisible(R.id.item_divider_space, item.isSeparateDown() ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getSpanSize(int position, ItemConfigure item, int itemCount, int spanCount) {
        return item.getSpanSize() > 0 ? item.getSpanSize() : 1;
    }

}
