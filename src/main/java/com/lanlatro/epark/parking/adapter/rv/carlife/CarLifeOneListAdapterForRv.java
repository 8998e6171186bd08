/*
 * Adapter for a list of car life detail entries; it registers the detail-row delegate and then an
 * empty-view delegate, and each delegate decides which items it renders.
 */
package com.lanlatro.epark.parking.adapter.rv.carlife;

import android.content.Context;

import com.lanlatro.epark.parking.entity.ResCarLifeDetailtInfo;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

public class CarLifeOneListAdapterForRv extends MultiItemTypeAdapter<ResCarLifeDetailtInfo> {
    public CarLifeOneListAdapterForRv(Context context, List<ResCarLifeDetailtInfo> mDatas) {
        super(context, mDatas);
        addItemViewDelegate(new CarLifeOneListItemFroRv());
        addItemViewDelegate(new CarLifeOneListItemEmptyForRv());
    }
}
