/*
 * Variant of the shortcut menu row for menu items whose versionCode is 2, using a layout that
 * includes a page indicator. Before handing off to the parent's grid and adapter binding, it
 * applies size and colour resources to the indicator view.
 */
package com.lanlatro.epark.trinity.main.adapter.shortcut;

import com.lanlatro.epark.R;
import com.lanlatro.epark.configure.model.ItemConfigure;
import com.lanlatro.epark.trinity.widget.ViewIndicator;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class HomeShortcutMenuItemView2 extends HomeShortcutMenuItemView {
    /**
     * Keeps the last bound indicator view only so the next bind can tell whether the view is a new
     * one.
     */
    private ViewIndicator mViewIndicator;

    @Override
    public boolean isForViewType(ItemConfigure item, int position) {
        // Both conditions must hold, so a menu item with any other versionCode is not claimed by
        // this delegate.
        return "ITEM_HOME_SHORTCUT_MENU".equals(item.getFlag())
                && item.getVersionCode() == 2;
    }

    @Override
    public void convert(ViewHolder holder, ItemConfigure itemConfigure, int position) {
        ViewIndicator indicator = holder.getView(R.id.item_home_shortcut_indicator);
        // Size and colours are applied when a different indicator view is bound. Later binds only keep a reference
        // to the newest indicator view.
        if (mViewIndicator != indicator) {
            indicator.setSizeSelectResources(R.integer.indicator_width, R.integer.indicator_height);
            indicator.setDrawableColorResources(R.color.indicator_n, R.color.indicator_s);
        }
        mViewIndicator = indicator;
        // The indicator is styled before the parent binds the grid and adapter.
        super.convert(holder, itemConfigure, position);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.trinity_item_home_shortcut_menu2;
    }
}
