/*
 * Binds rows whose type is "TYPE_HORIZONTAL" and whose flag is not the head, for the horizontal
 * mine layout. convert sets only the name and optional icon and then passes the row to the extend
 * listener, with no direction text or divider handling.
 */
package com.lanlatro.epark.trinity.main.adapter;

import android.view.View;

import com.lanlatro.epark.R;
import com.lanlatro.epark.configure.model.ItemConfigure;
import com.zhy.adapter.recyclerview.base.ItemViewGridDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class MineCommonItemViewHorizontal extends ItemViewGridDelegate<ItemConfigure> {

    @Override
    public boolean isForViewType(ItemConfigure item, int position) {
        // Both conditions must hold; a null type never matches.
        return !"ITEM_MINE_HEAD".equals(item.getFlag())&&
                "TYPE_HORIZONTAL".equals(item.getType());
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.trinity_item_mine_common_horizontal;
    }

    @Override
    public void convert(ViewHolder holder, final ItemConfigure item, int position) {
        final String text = item.getName();
        // A null name is shown as an empty string.
        holder.setText(R.id.item_mine_text, text == null ? "" : text);

        int icon = item.getIcon();
        // An icon id of 0 means no icon; INVISIBLE keeps its space.
        if (icon != 0) {
            holder.setImageResource(R.id.item_mine_icon, icon);
            holder.setVisible(R.id.item_mine_icon, View.VISIBLE);
        } else {
            holder.setVisible(R.id.item_mine_icon, View.INVISIBLE);
        }

        onExtend(holder, item, position);
    }

    @Override
    public int getSpanSize(int position, ItemConfigure item, int itemCount, int spanCount) {
        // A non-positive span size makes the row full width.
        return item.getSpanSize() > 0 ? item.getSpanSize() : spanCount;
    }

    /**
     * Does nothing unless a listener has been set through MineAdapter.
     */
    private void onExtend(final ViewHolder holder,
                          final ItemConfigure item,
                          final int position) {
        if (mOnExtendIteClickListener != null) {
            mOnExtendIteClickListener.onExtendItem(holder, item, item.getFlag(), position);
        }
    }

    private MineAdapter.OnExtendIteClickListener mOnExtendIteClickListener;

    public void setOnExtendItemClickListener(MineAdapter.OnExtendIteClickListener onExtendIteClickListener) {
        mOnExtendIteClickListener = onExtendIteClickListener;
    }
}
