/*
 * Adapter for a list of car life entries; it registers the item delegate first and then the
 * empty-view delegate, and each delegate's type check decides which items it draws.
 */
package com.lanlatro.epark.parking.adapter.rv.carlife;

import android.content.Context;

import com.lanlatro.epark.parking.entity.ResCarLifeListInfo;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

public class CarLifeAdapterForRv extends MultiItemTypeAdapter<ResCarLifeListInfo> {


    public CarLifeAdapterForRv(Context context, List<ResCarLifeListInfo> mDatas) {
        super(context, mDatas);
        addItemViewDelegate(new CarLifeItemFroRv());
        addItemViewDelegate(new CarLifeItemEmptyForRv());
    }

}
