/*
 * Multi-type adapter for parking history that registers one ItemOnePayOtherHistoryFroRv delegate,
 * which renders every StopRecodeInfoNew row.
 */
package com.lanlatro.epark.parking.adapter.rv.payother;

import android.content.Context;

import com.lanlatro.epark.http.mode.StopRecodeInfoNew;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

public class PayOtherHistoryAdapterForRv extends MultiItemTypeAdapter<StopRecodeInfoNew> {

    public PayOtherHistoryAdapterForRv(Context context, List<StopRecodeInfoNew> datas) {
        super(context, datas);
        addItemViewDelegate(new ItemOnePayOtherHistoryFroRv());
    }
}
