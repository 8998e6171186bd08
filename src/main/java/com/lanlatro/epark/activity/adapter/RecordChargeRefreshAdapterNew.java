/*
 * Binds each charge record into one item_record_charge row through the conver and getLayoutId
 * hooks of CommonBaseAdapter. The row shows the place, charge code, order id, power wrapped in the
 * power_zh string, the formatted pay amount and the end time as the date. Each row's close button
 * writes that row's order id into the clicked view's tag and then passes the click to the single
 * listener given through setOnClickListener. That listener can therefore tell which record was
 * chosen by reading the tag.
 */
package com.lanlatro.epark.activity.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.lanlatro.epark.R;
import com.lanlatro.epark.activity.base.CommonBaseAdapter;
import com.lanlatro.epark.http.mode.ChargeRecodeInfoNew;
import com.lanlatro.epark.util.DateDeserializer;
import com.lanlatro.epark.util.MathsUtil;
import com.lanlatro.epark.util.ViewHolderBee;

import java.util.List;

/**   充电记录列表
 */
public class RecordChargeRefreshAdapterNew extends CommonBaseAdapter<ChargeRecodeInfoNew> {
    /**
     * One listener is shared by every row. The close handler calls it without a null check, so it
     * has to be set before any close button is tapped.
     */
    View.OnClickListener onClickListener;

    public RecordChargeRefreshAdapterNew(Context context, List<ChargeRecodeInfoNew> list) {
        super(context, list);
    }

    public View.OnClickListener getOnClickListener() {
        return onClickListener;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public void conver(ViewHolderBee holderBee, final ChargeRecodeInfoNew chargeRecodeInfo, int position) {
        holderBee.setText(R.id.record_place, !TextUtils.isEmpty(chargeRecodeInfo.address) ? chargeRecodeInfo.address : "")
                .setText(R.id.record_charge_plate, !TextUtils.isEmpty(chargeRecodeInfo.chacode) ? chargeRecodeInfo.chacode : "")
                .setText(R.id.record_charge_id, !TextUtils.isEmpty(chargeRecodeInfo.orderid) ? chargeRecodeInfo.orderid : "")
                .setText(R.id.record_power, !TextUtils.isEmpty(chargeRecodeInfo.power) ? chargeRecodeInfo.power : "")
                .setText(R.id.record_power, !TextUtils.isEmpty(chargeRecodeInfo.power) ?getContext().getString(R.string.power_zh, chargeRecodeInfo.power) : "")
                .setText(R.id.record_amount, MathsUtil.formatMoneyData(chargeRecodeInfo.payamount));
        String orderId = chargeRecodeInfo.orderid;
        // An id longer than 18 characters replaces the id text set in the chain above with its
        // first 18 characters, a line break and the rest. A 20-character id therefore shows 18
        // characters, then 2 on a second line. Shorter ids keep the text set in the chain.
        if (orderId.length() > 18) {
            holderBee.setText(R.id.record_charge_id, orderId.substring(0, 18) + "\n" + orderId.substring(18, orderId.length()));
        }
        holderBee.getView(R.id.close).setVisibility(View.VISIBLE);
        holderBee.getView(R.id.close).setVisibility(View.VISIBLE);
        if (holderBee.getView(R.id.close) != null) {
            holderBee.getView(R.id.close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag is the only place the shared listener can find which row's order was
                    // tapped.
                    v.setTag(chargeRecodeInfo.orderid);
                    onClickListener.onClick(v);
                }
            });
        }
        // The date comes from endtime, not from the start of charging.
        holderBee.setText(R.id.record_date, DateDeserializer.longDateToStr2(chargeRecodeInfo.endtime));
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_record_charge;
    }
}
