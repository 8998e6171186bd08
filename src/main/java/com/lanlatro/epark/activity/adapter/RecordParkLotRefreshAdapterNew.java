/*
 * Binds each parking-lot stop record into one item_record_park_lot row. The row shows the area,
 * the plate, the duration turned into text by StringsUtil.calcuAcTimeLength, the formatted actual
 * pay, the entry time as the date, and the order id. Each row's close button tags itself with that
 * record's order id and forwards the click to the listener set through setOnClickListener. Where
 * the layout has a pay-type section, it is hidden.
 */
package com.lanlatro.epark.activity.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.lanlatro.epark.R;
import com.lanlatro.epark.activity.base.CommonBaseAdapter;
import com.lanlatro.epark.http.mode.StopRecodeInfoNew;
import com.lanlatro.epark.util.DateDeserializer;
import com.lanlatro.epark.util.MathsUtil;
import com.lanlatro.epark.util.StringsUtil;
import com.lanlatro.epark.util.ViewHolderBee;

import java.util.List;

/**  路对停车记录类
 */
public class RecordParkLotRefreshAdapterNew extends CommonBaseAdapter<StopRecodeInfoNew> {
    /**
     * Shared by every row. The close handler calls it with no null check, so it must be set before
     * a close button is tapped.
     */
    View.OnClickListener onClickListener;

    public RecordParkLotRefreshAdapterNew(Context context, List<StopRecodeInfoNew> list) {
        super(context, list);
    }

    public View.OnClickListener getOnClickListener() {
        return onClickListener;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public void conver(ViewHolderBee holderBee, final StopRecodeInfoNew stopRecodeInfo, int position) {
        // The date shown is intime, the entry time. The duration is the raw duration passed
        // through calcuAcTimeLength.
        holderBee.setText(R.id.record_place, !TextUtils.isEmpty(stopRecodeInfo.parkingarea) ? stopRecodeInfo.parkingarea : "")
                .setText(R.id.record_car_plate, !TextUtils.isEmpty(stopRecodeInfo.carplate) ? stopRecodeInfo.carplate : "")
                .setText(R.id.record_bill_duration, StringsUtil.calcuAcTimeLength(stopRecodeInfo.duration))
                .setText(R.id.record_amount, MathsUtil.formatMoneyData(stopRecodeInfo.actualpay))
                .setText(R.id.record_date, DateDeserializer.longDateToStr2(stopRecodeInfo.intime));
        String orderId = stopRecodeInfo.orderid;
        // Only ids longer than 18 characters are written to record_car_plate_id, split after the
        // 18th character. Shorter ids are written to that view as they are.
        if (orderId.length() > 18) {
            holderBee.setText(R.id.record_car_plate_id, orderId.substring(0, 18) + "\n" + orderId.substring(18, orderId.length()));

        } else {
            holderBee.setText(R.id.record_car_plate_id, orderId);
        }
        holderBee.getView(R.id.close).setVisibility(View.VISIBLE);
        holderBee.getView(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Carries the order id to the shared listener, so it can tell which record the
                // tapped button belongs to.
                v.setTag(stopRecodeInfo.orderid);
                onClickListener.onClick(v);
            }
        });
        // Only hidden when the inflated layout contains paytypewaylayout. Otherwise getView gives
        // nothing to hide and the step is skipped.
        if (holderBee.getView(R.id.paytypewaylayout) != null) {
            holderBee.getView(R.id.paytypewaylayout).setVisibility(View.GONE);
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.item_record_park_lot;
    }
}
