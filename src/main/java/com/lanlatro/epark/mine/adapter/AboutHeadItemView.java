/*
 * Binds the head row of the about grid, meaning any item whose flag is ITEM_ABOUT_HEAD. It shows
 * the app name with a version suffix and a head image; AboutCommonItemView handles all other
 * flags.
 */
package com.lanlatro.epark.mine.adapter;

import android.view.View;

import com.lanlatro.epark.R;
import com.lanlatro.epark.configure.model.ItemConfigure;
import com.lanlatro.epark.configure.utils.ResourceManager;
import com.zhy.adapter.recyclerview.base.ItemViewGridDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class AboutHeadItemView extends ItemViewGridDelegate<ItemConfigure> {
    @Override
    public boolean isForViewType(ItemConfigure item, int position) {
        return "ITEM_ABOUT_HEAD".equals(item.getFlag());
    }

    @Override
    public void convert(ViewHolder holder, ItemConfigure item, int position) {
        holder.setVisible(R.id.item_divider_space, item.isSeparateDown() ? View.VISIBLE : View.GONE);

        // The text is the app name followed directly by "v" and a fixed version string, with no
        // space between them.
        holder.setText(R.id.item_about_version, holder.getContext().getString(R.string.app_name).concat("v").concat("1.2.65"));

        // A zero id means the drawable name was not resolved, so the layout's own image is kept.
        int resId= ResourceManager.getDrawableId(holder.getContext(), "ic_about_head");
        if (resId!=0) {
            holder.setImageResource(R.id.item_about_head,resId);
        }
    }

    @Override
    public int getSpanSize(int position, ItemConfigure item, int count, int size) {
        // Same rule as the common rows: a positive spanSize is used as is; otherwise the item
        // spans the whole row.
        return  item.getSpanSize() > 0 ? item.getSpanSize() : size;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.trinity_item_about_head;
    }
}
