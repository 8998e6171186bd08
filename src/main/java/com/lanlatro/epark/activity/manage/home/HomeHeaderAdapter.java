/*
 * Pages through a fixed list of ready-made views for the home header's timers. Each page is the
 * view at that position, moved into the pager's container, and dropping a page only detaches it,
 * so the same views are reused and never inflated again.
 */
package com.lanlatro.epark.activity.manage.home;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 首页头部计时视图的分页
 */
public class HomeHeaderAdapter extends PagerAdapter {

    private final List<View> mViews;

    public HomeHeaderAdapter(List<View> views) {
        mViews = views;
    }

    @Override
    public int getCount() {
        return mViews == null ? 0 : mViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = mViews.get(position);
        // A view still attached to another parent is detached first, because adding a view that
        // already has a parent to the container throws.
        if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * 视图列表变化后全部重建
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
