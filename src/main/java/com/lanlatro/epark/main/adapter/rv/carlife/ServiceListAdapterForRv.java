/*
 * RecyclerView adapter for the car-life service list. It registers two row delegates and lets the
 * base MultiItemTypeAdapter ask each one's isForViewType which layout a row gets.
 * ServiceListItemOneFroRv accepts every item and ServiceItemEmptyFroRv accepts none, so every row
 * is drawn as an item_service_list row.
 */
package com.lanlatro.epark.main.adapter.rv.carlife;

import android.content.Context;

import com.lanlatro.epark.parking.entity.ResCarLifeListInfo;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

public class ServiceListAdapterForRv extends MultiItemTypeAdapter<ResCarLifeListInfo> {
    public ServiceListAdapterForRv(Context context, List<ResCarLifeListInfo> datas) {
        super(context, datas);
        addItemViewDelegate(new ServiceListItemOneFroRv());
        addItemViewDelegate(new ServiceItemEmptyFroRv());
    }
}
