/*
 * Adapter for the reservation stop list. It registers group, child and empty delegates. Group
 * needs isGroup with isItemShow, child needs isChild with isItemShow, and empty takes any hidden
 * item. The base class counts child lookups.
 */
package com.lanlatro.epark.parking.adapter.rv.rerservedstop;

import android.content.Context;

import com.lanlatro.epark.parking.entity.ResReservedStopInfo;

import java.util.List;

/*
 预约停车Fragment的适配器
 */
public class ReservedStopAdapterForRv extends ReservedBaseAdapterForRv<ResReservedStopInfo> {

    public ReservedStopAdapterForRv(Context context, List<ResReservedStopInfo> datas) {
        super(context, datas);
        addItemViewDelegate(new ReservedStopItemOneFroRv());
        addItemViewDelegate(new ReservedStopChildOneFroRv());
        addItemViewDelegate(new ReservedStopItemEmptyFroRv());
    }

}
