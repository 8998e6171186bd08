/*
 * Placeholder delegate for reservation records. It matches items marked as not shown and binds
 * item_empty_view with nothing written. Such an item still takes a list position but displays no
 * content.
 */
package com.lanlatro.epark.parking.adapter.rv.rerservedstop;

import com.lanlatro.epark.R;
import com.lanlatro.epark.parking.entity.ResReservedDetailInfo;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/*
 预约停车界面
 主意：通过ViewType设置Item样式比较麻烦，还不好看，所以直接把第一个数据设置为不可见的Item，
 但是还是占位置，但不显示它的内容
 方案可以优化
 */
public class ReservedRecordItemEmptyFroRv implements ItemViewDelegate<ResReservedDetailInfo> {

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_empty_view;
    }

    @Override
    public boolean isForViewType(ResReservedDetailInfo item, int position) {
        // This is the exact complement of ReservedRecordItemOneFroRv.isForViewType, so each record
        // matches exactly one of the two.
        return !item.isItemShow();
    }

    @Override
    public void convert(ViewHolder holder, ResReservedDetailInfo reservedDetailInfo, int position) {
    }

}
