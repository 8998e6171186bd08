/*
 * Multi-type adapter for unpaid orders that registers one ItemOnePayOtherFroRv delegate, which
 * claims every row.
 */
package com.lanlatro.epark.parking.adapter.rv.payother;

import android.content.Context;

import com.lanlatro.epark.configure.utils.Subclass;
import com.lanlatro.epark.parking.entity.ResOrderInfo;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

public class PayOtherAdapterForRv extends MultiItemTypeAdapter<ResOrderInfo>  {

    public PayOtherAdapterForRv(Context context, List<ResOrderInfo> datas) {
        super(context, datas);
        // Uses the instance Subclass.getObject returns, falling back to a new one on null, so a
        // delegate is always registered.
        ItemOnePayOtherFroRv item = Subclass.getObject(ItemOnePayOtherFroRv.class);
        if(item==null) item = new ItemOnePayOtherFroRv();
        addItemViewDelegate(item);

    }
}
