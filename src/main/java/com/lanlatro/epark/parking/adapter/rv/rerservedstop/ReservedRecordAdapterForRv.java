/*
 * Adapter for reservation records. The empty delegate matches items whose isItemShow is false and
 * the detail delegate matches the rest, so the two conditions split every item between them.
 */
package com.lanlatro.epark.parking.adapter.rv.rerservedstop;

import android.content.Context;

import com.lanlatro.epark.parking.entity.ResReservedDetailInfo;

import java.util.List;

/*
 预约记录界面的适配器
 */
public class ReservedRecordAdapterForRv extends ReservedBaseAdapterForRv<ResReservedDetailInfo> {

    public ReservedRecordAdapterForRv(Context context, List<ResReservedDetailInfo> datas) {
        super(context, datas);
        addItemViewDelegate(new ReservedRecordItemEmptyFroRv());
        addItemViewDelegate(new ReservedRecordItemOneFroRv());
    }
}
