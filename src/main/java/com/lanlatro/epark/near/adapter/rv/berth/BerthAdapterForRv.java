/*
 * Adapter for the berth monitor grid. It registers one delegate, ItemOneBerthFroRv, whose
 * isForViewType accepts every item, so every row uses the berth_item_monitor layout.
 */
package com.lanlatro.epark.near.adapter.rv.berth;

import android.content.Context;

import com.lanlatro.epark.near.entity.BerthMonitorBean;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

public class BerthAdapterForRv extends MultiItemTypeAdapter<BerthMonitorBean.BerthListBean> {
    public BerthAdapterForRv(Context context, List<BerthMonitorBean.BerthListBean> data) {
        super(context, data);
        //实现自定义的item 所在：adapter/berth
        addItemViewDelegate(new ItemOneBerthFroRv());
    }
}
