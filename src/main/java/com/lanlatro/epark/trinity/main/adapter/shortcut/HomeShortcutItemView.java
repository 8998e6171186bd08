/*
 * Binds one shortcut cell in the home grid for every item not flagged as the empty placeholder. It
 * sets the divider, dot, label and icon from the item's configuration. It shows a marker view only
 * on the road-parking, parking-lot or charging shortcut, and only while the matching HomePresenter
 * static check reports that service as available. Column width comes from the item and falls back
 * to one column.
 */
package com.lanlatro.epark.trinity.main.adapter.shortcut;

import android.view.View;

import com.lanlatro.epark.R;
import com.lanlatro.epark.configure.model.ItemConfigure;
import com.lanlatro.epark.trinity.main.presenter.HomePresenter;
import com.zhy.adapter.recyclerview.base.ItemViewGridDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class HomeShortcutItemView extends ItemViewGridDelegate<ItemConfigure> {

    @Override
    public boolean isForViewType(ItemConfigure item, int position) {
        // Calling equals on the literal means a null flag does not throw; such an item is claimed
        // here.
        return !"ITEM_HOME_EMPTY".equals(item.getFlag());
    }

    @Override
    public void convert(ViewHolder holder, ItemConfigure itemConfigure, int position) {
        holder.setVisible(R.id.item_divider_space, itemConfigure.isSeparateDown() ? View.VISIBLE : View.GONE);
        // INVISIBLE rather than GONE keeps the dot's space in the layout, so the label does not
        // shift between cells with and without a dot.
        holder.setVisible(R.id.item_home_shortcut_dot, itemConfigure.isShowDot() ? View.VISIBLE : View.INVISIBLE);
        // A null name becomes empty text, so a recycled holder never keeps the previous item's
        // label.
        holder.setText(R.id.item_home_shortcut_text, itemConfigure.getName() != null ? itemConfigure.getName() : "");
        int iconRes = itemConfigure.getIcon();
        // A resource id of 0 means the item has no icon; the icon view is hidden but keeps its
        // space.
        if (iconRes != 0) {
            holder.setImageResource(R.id.item_home_shortcut_icon, iconRes);
            holder.setVisible(R.id.item_home_shortcut_icon, View.VISIBLE);
        } else {
            holder.setVisible(R.id.item_home_shortcut_icon, View.INVISIBLE);
        }
        View view = holder.getView(R.id.item_home_parking);
        String flag = itemConfigure.getFlag();
        // These checks read the static base info last stored by HomePresenter, so the marker
        // changes only when the cell is bound again.
        if ("ITEM_HOME_PARK_ROAD".equals(flag) && HomePresenter.hasRoadParking()) {
            view.setVisibility(View.VISIBLE);
        } else if ("ITEM_HOME_PARK_LOT".equals(flag) && HomePresenter.hasParkingLot()) {
            view.setVisibility(View.VISIBLE);
        } else if ("ITEM_HOME_PARK_CHARGE".equals(flag) && HomePresenter.hasCharging()) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.trinity_item_home_shortcut;
    }

    @Override
    public int getSpanSize(int position, ItemConfigure item, int itemCount, int spanCount) {
        // A non-positive span falls back to one column; for example 0 gives 1 and 2 gives 2.
        return item.getSpanSize() > 0 ? item.getSpanSize() : 1;
    }
}
