/*
 * Version-2 variant of the bound-plates section: it matches only plate items with version code 2
 * and uses its own layout and BindPlatesPagerAdapter2. It styles the indicator's colours and
 * selected size before the parent's binding runs, and it keeps the indicator visible on the bind
 * page.
 */
package com.lanlatro.epark.trinity.main.adapter.plates;

import android.support.v4.view.ViewPager;

import com.lanlatro.epark.R;
import com.lanlatro.epark.configure.model.ItemConfigure;
import com.lanlatro.epark.trinity.widget.ViewPagerIndicator;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * 类的作用：首页：绑定车牌条目
 */

public class HomeBindPlatesItemView2 extends HomeBindPlatesItemView {

    @Override
    public boolean isForViewType(ItemConfigure item, int position) {
        return "ITEM_HOME_BIND_PLATES".equals(item.getFlag())
                && item.getVersionCode() == 2;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.trinity_item_home_bind_plates2;
    }

    @Override
    public void convert(ViewHolder holder, ItemConfigure item, int position) {
        // Indicator styling runs first so the parent's later notifyDataSetChanged draws with these
        // resources.
        convert2(holder, item, position);
        super.convert(holder, item, position);
    }

    protected void convert2(ViewHolder holder, ItemConfigure item, int position) {
        ViewPagerIndicator indicator = (ViewPagerIndicator) holder.getView(R.id.item_home_bind_plates_indicator);
        indicator.setDrawableColorResources(R.color.indicator_n, R.color.indicator_s);
        indicator.setSizeSelectResources(R.integer.indicator_width, R.integer.indicator_height);
        indicator.notifyDataSetChanged();
    }

    @Override
    protected BindPlatesPagerAdapter getBindPlatesPagerAdapter(ViewPager viewPager) {
        return new BindPlatesPagerAdapter2(viewPager);
    }

    @Override
    public boolean onIndicatorSelected(ViewPagerIndicator view, int position) {
        // Returning false without changing visibility leaves the indicator shown on every page.
        return false;
    }

}
