/*
 * Binds an area group header. It shows the area name, a divider above every row except the first,
 * a no-data label when the area has no sections, and an arrow state.
 */
package com.lanlatro.epark.parking.adapter.rv.rerservedstop;

import android.widget.ImageView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.parking.entity.ResReservedStopInfo;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/*
 预约停车Fragment的第一级Item布局
 */
public class ReservedStopItemOneFroRv implements ItemViewDelegate<ResReservedStopInfo> {

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_reserved_group;
    }

    @Override
    public boolean isForViewType(ResReservedStopInfo item, int position) {
        return item.isGroup() && item.isItemShow();
    }

    @Override
    public void convert(ViewHolder holder, ResReservedStopInfo reservedStopInfo, int position) {

        holder.setText(R.id.tx_area_name_group, reservedStopInfo.areaname);

        // Position 0 hides the divider; every later group shows it.
        holder.setVisible(R.id.item_reservat_line, position != 0);

        // The null check comes first, so an area with a null section list shows the no-data label
        // instead of failing.
        holder.setVisible(R.id.tv_nonedata, reservedStopInfo.sectionlist == null || reservedStopInfo.sectionlist.isEmpty());

        // The arrow is marked selected when isArrowUp is false, so the drawable's selected state
        // stands for the down arrow.
        ImageView imageView = holder.getView(R.id.img_reserved_arrow);
        // 未把控件设为单击监听，而点击父控件，仅是在演示动画使用
        imageView.setSelected(!reservedStopInfo.isArrowUp());
    }

}
