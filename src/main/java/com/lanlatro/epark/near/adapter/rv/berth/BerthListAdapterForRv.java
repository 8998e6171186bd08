/*
 * Registers two item delegates on the multi-type adapter, which then chooses a delegate for each
 * NearInfo row and creates that delegate's layout.
 */
package com.lanlatro.epark.near.adapter.rv.berth;

import android.app.Activity;

import com.lanlatro.epark.http.mode.trinity.NearInfo;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

/**
 * 附近停车场列表：停车场项用正式布局，其他项用空布局
 */
public class BerthListAdapterForRv extends MultiItemTypeAdapter<NearInfo> {
    public BerthListAdapterForRv(Activity context, List<NearInfo> data) {
        super(context, data);
        addItemViewDelegate(new BerthListItemOneFroRv());
        addItemViewDelegate(new BerthListItemEmptyFroRv());
    }
}
