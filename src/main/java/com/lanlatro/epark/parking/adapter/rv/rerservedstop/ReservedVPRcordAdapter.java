/*
 * Shows one booking per ViewPager page by taking each page's view from its pager object.
 * instantiateItem returns the view itself as the page key, and both isViewFromObject and
 * destroyItem rely on that.
 */
package com.lanlatro.epark.parking.adapter.rv.rerservedstop;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.lanlatro.epark.parking.ui.view.ReservedDetailPager;

import java.util.List;

/**
 * 车位预定界面顶部正在进行的预约，每条一页
 */
public class ReservedVPRcordAdapter<T extends ReservedDetailPager> extends PagerAdapter {
    private final List<T> pagers;

    public ReservedVPRcordAdapter(List<T> pagers) {
        this.pagers = pagers;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages rather than failing.
        return pagers == null ? 0 : pagers.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // getView returns the pager's cached view, so a page built again after destroyItem reuses
        // the same view.
        View view = pagers.get(position).getView(container);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
