/*
 * Renders the home row that holds a nested grid of shortcuts, for items flagged as the shortcut
 * menu. On each bind it reuses the inner RecyclerView's layout manager or creates a grid one. It
 * also creates one HomeShortcutAdapter over the home config's shortcut list the first time that
 * config exists, keeps it in a field and attaches it to every inner list it binds. Taps on inner
 * items come back to this delegate, which forwards them with that adapter to the listener given to
 * setOnShortcutItemClickListener. The row spans the full outer grid unless the item sets its own
 * span.
 */
package com.lanlatro.epark.trinity.main.adapter.shortcut;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanlatro.epark.R;
import com.lanlatro.epark.configure.Configurator;
import com.lanlatro.epark.configure.model.HomeConfigure;
import com.lanlatro.epark.configure.model.ItemConfigure;
import com.lanlatro.epark.trinity.main.adapter.HomeAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ItemViewGridDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class HomeShortcutMenuItemView extends ItemViewGridDelegate<ItemConfigure>
        implements MultiItemTypeAdapter.OnItemClickListener {
    /**
     * Overwritten on every bind with the layout manager of the list being bound, so it only
     * carries that value within one convert call.
     */
    private RecyclerView.LayoutManager mLayoutManager;
    /**
     * Shared by every inner list this delegate binds. It stays null while the home config is
     * missing, and those lists get a null adapter until a later bind creates it.
     */
    private HomeShortcutAdapter mHomeShortcutAdapter;
    private HomeAdapter.OnShortcutItemClickListener mOnShortcutItemClickListener;

    @Override
    public boolean isForViewType(ItemConfigure item, int position) {
        return "ITEM_HOME_SHORTCUT_MENU".equals(item.getFlag());
    }

    @Override
    public void convert(ViewHolder holder, ItemConfigure itemConfigure, int position) {
        holder.setVisible(R.id.item_divider_space, itemConfigure.isSeparateDown() ? View.VISIBLE : View.GONE);
        RecyclerView rv = holder.getView(R.id.item_home_shortcut_recycler_view);
        // With nested scrolling off, the inner grid does not scroll on its own and the outer list
        // handles the gesture.
        rv.setNestedScrollingEnabled(false);
        // Created once per inner list and reused on later binds of that list, so the span count is
        // read only at its first bind. If the home config is missing or the count is not positive,
        // the grid uses 1 column.
        mLayoutManager = rv.getLayoutManager();
        if (mLayoutManager == null) {
            HomeConfigure home = Configurator.getConfigure().getHome();
            int spanCount = home != null ? home.getItemSpanCount() : 0;
            mLayoutManager = getLayoutManager(rv, spanCount > 0 ? spanCount : 1);
        }
        if (mHomeShortcutAdapter == null) {
            // The adapter holds the shortcut list it is given at creation, and later binds reuse
            // it without re-reading the config.
            HomeConfigure home = Configurator.getConfigure().getHome();
            if (home != null) {
                List<ItemConfigure> shortcuts = home.getShortcutList();
                mHomeShortcutAdapter = new HomeShortcutAdapter(rv.getContext(), shortcuts);
                // Registering this delegate routes inner taps through onItemClick below.
                mHomeShortcutAdapter.setOnItemClickListener(this);
            }
        }
        rv.setLayoutManager(mLayoutManager);
        rv.setAdapter(mHomeShortcutAdapter);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.trinity_item_home_shortcut_menu;
    }

    @Override
    public int getSpanSize(int position, ItemConfigure item, int itemCount, int spanCount) {
        // A non-positive span takes the whole outer row; for example, with a 4-column outer grid
        // the result is 4.
        return item.getSpanSize() > 0 ? item.getSpanSize() : spanCount;
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        // Returning false leaves long presses unconsumed.
        return false;
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        if (mOnShortcutItemClickListener != null) {
            // Passing the shared adapter lets the listener look up the tapped shortcut by position
            // in its data.
            mOnShortcutItemClickListener.onShortcutItemClick(view, holder, mHomeShortcutAdapter, position);
        }
    }

    /**
     * Only called for a list that has no layout manager yet; subclasses can override it to supply
     * a different one.
     */
    protected RecyclerView.LayoutManager getLayoutManager(RecyclerView rv, int spanCount) {
        return new GridLayoutManager(rv.getContext(), spanCount);
    }

    public void setOnShortcutItemClickListener(HomeAdapter.OnShortcutItemClickListener listener) {
        // Read when a tap happens, so a listener set after binding still receives later clicks.
        mOnShortcutItemClickListener = listener;
    }
}
