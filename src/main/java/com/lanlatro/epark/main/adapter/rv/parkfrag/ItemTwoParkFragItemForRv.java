/*
 * Home list row for items whose layoutType equals LayoutReservd, drawn with
 * main_reserved_item_info. It binds the item's content text and icon resource. The isShowRed flag
 * controls the visibility of the text view tx_main_item_left, not an image.
 */
package com.lanlatro.epark.main.adapter.rv.parkfrag;

import android.text.TextUtils;

import com.lanlatro.epark.R;
import com.lanlatro.epark.main.entity.MainItemInfo;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class ItemTwoParkFragItemForRv implements ItemViewDelegate<MainItemInfo> {
    @Override
    public int getItemViewLayoutId() {
        return R.layout.main_reserved_item_info;
    }

    @Override
    public boolean isForViewType(MainItemInfo item, int position) {
        return !TextUtils.isEmpty(item.layoutType) && (item.layoutType.equals(MainItemInfo.LayoutReservd));
    }

    @Override
    public void convert(ViewHolder holder, MainItemInfo info, int position) {
        holder.setText(R.id.tx_main_item_content, info.content);
        holder.setImageResource(R.id.img_main_item_icon, info.icon);
        // Here isShowRed toggles the tx_main_item_left label. ItemOneParkFragItemForRv uses the
        // same flag for a red image.
        holder.setVisible(R.id.tx_main_item_left, info.isShowRed);
    }
}
