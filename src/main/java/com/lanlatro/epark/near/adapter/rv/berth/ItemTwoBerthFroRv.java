/*
 * Placeholder berth cell delegate: convert hides the row while keeping its space, and
 * isForViewType returns false, so a MultiItemTypeAdapter never selects it for any item.
 */
package com.lanlatro.epark.near.adapter.rv.berth;

import android.view.View;

import com.lanlatro.epark.R;
import com.lanlatro.epark.near.entity.BerthMonitorBean;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class ItemTwoBerthFroRv implements ItemViewDelegate<BerthMonitorBean.BerthListBean> {

    /**
     * Uses INVISIBLE rather than GONE, so the cell keeps its size within the grid.
     */
    @Override
    public void convert(ViewHolder holder, BerthMonitorBean.BerthListBean berthInfo, int position) {
        //itemView隐藏显示
        holder.getConvertView().setVisibility(View.INVISIBLE);

    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.berth_item_monitor;
    }

    @Override
    public boolean isForViewType(BerthMonitorBean.BerthListBean info, int position) {
        //占位项，不匹配任何数据类型
        return false;
    }
}
