/*
 * Placeholder delegate for the reservation stop list. It matches items not marked as shown and
 * binds item_empty_view with no content. Such an item keeps its position without displaying data.
 */
package com.lanlatro.epark.parking.adapter.rv.rerservedstop;

import com.lanlatro.epark.R;
import com.lanlatro.epark.parking.entity.ResReservedStopInfo;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/*
 预约停车界面
 主意：通过ViewType设置Item样式比较麻烦，还不好看，所以直接把第一个数据设置为不可见的Item，
 但是还是占位置，但不显示它的内容
 方案可以优化
 */
public class ReservedStopItemEmptyFroRv implements ItemViewDelegate<ResReservedStopInfo> {

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_empty_view;
    }

    @Override
    public boolean isForViewType(ResReservedStopInfo item, int position) {
        // This covers hidden group and child items alike, because isItemShow is the only test.
        return !item.isItemShow();
    }

    @Override
    public void convert(ViewHolder holder, ResReservedStopInfo reservedStopInfo, int position) {
    }

}
