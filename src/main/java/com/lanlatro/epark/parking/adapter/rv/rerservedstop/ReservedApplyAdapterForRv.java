/*
 * Adapter for the plate list shown when applying for a reservation. The plate delegate is
 * registered first and matches every item; the empty delegate is registered after it.
 */
package com.lanlatro.epark.parking.adapter.rv.rerservedstop;

import android.content.Context;

import com.lanlatro.epark.http.mode.ResCarPlate;

import java.util.List;

/*
 预约申请的车牌号列表
 */
public class ReservedApplyAdapterForRv extends ReservedBaseAdapterForRv<ResCarPlate> {

    public ReservedApplyAdapterForRv(Context context, List<ResCarPlate> datas) {
        super(context, datas);
        addItemViewDelegate(new ReservedApplyCarItemFroRv());
        addItemViewDelegate(new ReservedApplyItemEmptyFroRv());
    }

}
