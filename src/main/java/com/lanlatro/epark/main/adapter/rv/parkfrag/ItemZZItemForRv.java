/*
 * Home list row for items whose layoutType equals LayoutZZ, drawn with main_park_zz__item_info. On
 * every bind it makes the arrow view visible, then fills the content text and icon resource from
 * the item.
 */
package com.lanlatro.epark.main.adapter.rv.parkfrag;

import android.text.TextUtils;
import android.view.View;

import com.lanlatro.epark.R;
import com.lanlatro.epark.main.entity.MainItemInfo;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class ItemZZItemForRv implements ItemViewDelegate<MainItemInfo> {
    @Override
    public int getItemViewLayoutId() {
        return R.layout.main_park_zz__item_info;
    }

    @Override
    public boolean isForViewType(MainItemInfo item, int position) {
        return !TextUtils.isEmpty(item.layoutType) && (item.layoutType.equals(MainItemInfo.LayoutZZ));
    }

    @Override
    public void convert(ViewHolder holder, MainItemInfo info, int position) {
        // The arrow is made visible again on each bind, so a reused row always shows it, whatever
        // its previous state.
        holder.getView(R.id.zz_main_item_arrow).setVisibility(View.VISIBLE);
        holder.setText(R.id.tx_main_item_content, info.content);
        holder.setImageResource(R.id.img_main_item_icon, info.icon);
    }
}
