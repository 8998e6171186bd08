/*
 * Drives a ViewIndicator from a ViewPager: count and position are read from the pager and its
 * adapter rather than stored, and each selected page triggers a refresh. The indicator hides
 * itself while no pager or adapter is present and shows again once one is.
 */
package com.lanlatro.epark.trinity.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * 用于关联Viewpager的轮播控制器,
 * 会根据Viewpager的选中状态切换选中状态.
 */
public class ViewPagerIndicator extends ViewIndicator implements ViewPager.OnPageChangeListener {

    private ViewPager viewPager;
    private OnIndicatorSelectedListener mOnIndicatorSelectedListener;

    public ViewPagerIndicator(Context context) {
        super(context);
    }

    public ViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ViewPagerIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        // setOnPageChangeListener holds a single listener, so this replaces any the pager had
        // before.
        viewPager.setOnPageChangeListener(this);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return viewPager != null && viewPager.getAdapter() != null ?
                viewPager.getAdapter().getCount() : 0;
    }

    @Override
    public int getPosition() {
        return viewPager != null && viewPager.getAdapter() != null ?
                viewPager.getCurrentItem() : 0;
    }

    @Override
    public void notifyDataSetChanged() {
        // Only switches between VISIBLE and INVISIBLE here, so a GONE indicator stays gone and an
        // invisible one keeps its space in the layout.
        if (viewPager != null && viewPager.getAdapter() != null) {
            if (getVisibility() == View.INVISIBLE)
                setVisibility(View.VISIBLE);
            super.notifyDataSetChanged();
        } else {
            if (getVisibility() == View.VISIBLE)
                setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // A listener returning true takes over the selection, and the indicator is then neither
        // shown nor refreshed.
        if (mOnIndicatorSelectedListener == null ||
                !mOnIndicatorSelectedListener.onIndicatorSelected(this, position)) {
            // Forced visible here even if it was GONE.
            setVisibility(View.VISIBLE);
            notifyDataSetChanged();
        }
    }

    public void setOnIndicatorSelectedListener(OnIndicatorSelectedListener l) {
        mOnIndicatorSelectedListener = l;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Empty because the count always comes from the pager's adapter.
     */
    @Deprecated
    @Override
    public void setCount(int count) {

    }

    /**
     * Empty; pages are changed through the ViewPager, whose selection comes back through
     * onPageSelected.
     */
    @Deprecated
    @Override
    public void to(int position) {
    }

    public interface OnIndicatorSelectedListener {
        boolean onIndicatorSelected(ViewPagerIndicator view, int position);
    }
}
