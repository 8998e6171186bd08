/*
 * Delegate for the multi-type home list that renders the bound-plates section: a ViewPager of
 * plate pages with a page indicator. convert reads the tips and the plate list from the item's
 * bundle and pushes them into a pager adapter, which is created when the pager does not already
 * hold it. The over-limit values and the click listener are stored here so they can be set before
 * or after the adapter exists. Each is forwarded when set and again on the next bind. The
 * indicator hides while the bind page is selected.
 */
package com.lanlatro.epark.trinity.main.adapter.plates;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.lanlatro.epark.R;
import com.lanlatro.epark.configure.model.ItemConfigure;
import com.lanlatro.epark.configure.utils.Subclass;
import com.lanlatro.epark.http.mode.trinity.BindCarInfo;
import com.lanlatro.epark.trinity.main.adapter.HomeAdapter;
import com.lanlatro.epark.trinity.widget.ViewPagerIndicator;
import com.zhy.adapter.recyclerview.base.ItemViewGridDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 类的作用：首页：绑定车牌条目
 */

public class HomeBindPlatesItemView extends ItemViewGridDelegate<ItemConfigure> implements ViewPagerIndicator.OnIndicatorSelectedListener, Subclass.Mark {

    private HomeAdapter.OnBindPlatesClickListener mOnBindPlatesClickListener;
    private BindPlatesPagerAdapter mBindPlatesPagerAdapter;
    /**
     * The last values given to onOverBindPlatesCount, replayed into the pager adapter on every
     * bind.
     */
    private boolean isOverBindPlates;
    private int mBindCount;
    private int mMaxBind;

    @Override
    public boolean isForViewType(ItemConfigure item, int position) {
        return "ITEM_HOME_BIND_PLATES".equals(item.getFlag());
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.trinity_item_home_bind_plates;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void convert(ViewHolder holder, ItemConfigure item, int position) {
        holder.setVisible(R.id.item_divider_space, item.isSeparateDown() ? View.VISIBLE : View.GONE);
        ViewPager viewPager = (ViewPager) holder.getView(R.id.item_home_bind_plates_pager);
        ViewPagerIndicator indicator = (ViewPagerIndicator) holder.getView(R.id.item_home_bind_plates_indicator);
        indicator.setSize(5);
        String tips = item.getBundle().getString("tips");
        // The bundle must hold the plates under "list". A missing list clears the pager down to
        // the bind page.
        List<BindCarInfo> list = (List<BindCarInfo>) item.getBundle().getSerializable("list");
        // The pager adapter is created for each new pager and wired to the pager and the indicator.
        // Later binds of the same pager only push new state into it.
        if (mBindPlatesPagerAdapter == null || viewPager.getAdapter() != mBindPlatesPagerAdapter) {
            mBindPlatesPagerAdapter = getBindPlatesPagerAdapter(viewPager);
            mBindPlatesPagerAdapter.setOnBindPlatesClickListener(mOnBindPlatesClickListener);
            viewPager.setAdapter(mBindPlatesPagerAdapter);
            indicator.setOnIndicatorSelectedListener(this);
            indicator.setViewPager(viewPager);
        }
        // The flag is applied before the plates are added, so the page count after addAll already
        // includes or drops the bind page.
        mBindPlatesPagerAdapter.onOverBindPlatesCount(isOverBindPlates, mMaxBind, mBindCount);
        mBindPlatesPagerAdapter.setTips(tips);
        mBindPlatesPagerAdapter.addAll(list);
        // Re-evaluates the indicator's visibility for the page currently shown.
        int currentIndex = viewPager.getCurrentItem();
        onIndicatorSelected(indicator, currentIndex);
        indicator.notifyDataSetChanged();
    }

    /**
     * Hook for subclasses, called whenever a new pager adapter is needed.
     */
    protected BindPlatesPagerAdapter getBindPlatesPagerAdapter(ViewPager viewPager) {
        return new BindPlatesPagerAdapter(viewPager);
    }

    @Override
    public int getSpanSize(int position, ItemConfigure itemConfigure, int itemCount, int spanCount) {
        return itemConfigure.getSpanSize() > 0 ? itemConfigure.getSpanSize() : spanCount;
    }

    public void onOverBindPlatesCount(boolean isOverBindPlates, int maxBind, int bindCount) {
        this.isOverBindPlates = isOverBindPlates;
        mMaxBind = maxBind;
        mBindCount = bindCount;
        if (mBindPlatesPagerAdapter != null) {
            mBindPlatesPagerAdapter.onOverBindPlatesCount(isOverBindPlates, maxBind, bindCount);
        }
    }

    public void setOnBindPlatesClickListener(HomeAdapter.OnBindPlatesClickListener onBindPlatesClickListener) {
        mOnBindPlatesClickListener = onBindPlatesClickListener;
        if (mBindPlatesPagerAdapter != null) {
            mBindPlatesPagerAdapter.setOnBindPlatesClickListener(onBindPlatesClickListener);
        }
    }

    @Override
    public boolean onIndicatorSelected(ViewPagerIndicator view, int position) {
        if (view != null) {
            // The bind page is the last page when not over the limit. With 3 pages, selecting
            // position 2 hides the indicator and returns true.
            if (!isOverBindPlates && view.getCount() - 1 <= position) {
                view.setVisibility(View.GONE);
                return true;
            } else {
                view.setVisibility(View.VISIBLE);
            }
        }
        return false;
    }

}
