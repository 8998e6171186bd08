/*
 * Home list row for items whose layoutType equals LayoutLogo. It inflates main_logo_item_info and
 * binds no data, so the layout's own content is the whole row.
 */
package com.lanlatro.epark.main.adapter.rv.parkfrag;

import android.text.TextUtils;

import com.lanlatro.epark.R;
import com.lanlatro.epark.main.entity.MainItemInfo;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class ItemLogoItemForRv implements ItemViewDelegate<MainItemInfo> {
    @Override
    public int getItemViewLayoutId() {
        return R.layout.main_logo_item_info;
    }

    @Override
    public boolean isForViewType(MainItemInfo item, int position) {
        // A null or empty layoutType is rejected before the string comparison.
        return !TextUtils.isEmpty(item.layoutType) && (item.layoutType.equals(MainItemInfo.LayoutLogo));
    }

    @Override
    public void convert(ViewHolder holder, MainItemInfo info, int position) {

    }
}
