/*
 * Home list row for items whose layoutType equals LayoutDefaultType. It fills main_park_item_info
 * with the item's text and icon resource, and uses the item's isShowRed flag to set the visibility
 * of the red marker image.
 */
package com.lanlatro.epark.main.adapter.rv.parkfrag;

import android.text.TextUtils;

import com.lanlatro.epark.R;
import com.lanlatro.epark.main.entity.MainItemInfo;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class ItemOneParkFragItemForRv implements ItemViewDelegate<MainItemInfo> {
    @Override
    public int getItemViewLayoutId() {
        return R.layout.main_park_item_info;
    }

    @Override
    public boolean isForViewType(MainItemInfo item, int position) {
        return !TextUtils.isEmpty(item.layoutType) && (item.layoutType.equals(MainItemInfo.LayoutDefaultType));
    }

    @Override
    public void convert(ViewHolder holder, MainItemInfo info, int position) {
        holder.setText(R.id.tx_main_item_content, info.content);
        holder.setImageResource(R.id.img_main_item_icon, info.icon);
        // isShowRed drives the red marker image, img_main_item_red, on each bind.
        holder.setVisible(R.id.img_main_item_red, info.isShowRed);
    }
}
