/*
 * Binds each roadside stop record into one item_record_road row. The row shows the area, the berth
 * code, a bill duration, the actual pay wrapped in the rmb_zh string, the bill start as the date,
 * and the order id. The close button tags itself with the order id and passes the click on to the
 * listener from setOnClickListener, if one is set. The pay-type section is hidden where the layout
 * has one.
 */
package com.lanlatro.epark.activity.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.lanlatro.epark.R;
import com.lanlatro.epark.activity.base.CommonBaseAdapter;
import com.lanlatro.epark.configure.utils.Subclass;
import com.lanlatro.epark.http.mode.StopRecodeInfoNew;
import com.lanlatro.epark.util.DateDeserializer;
import com.lanlatro.epark.util.MathsUtil;
import com.lanlatro.epark.util.ViewHolderBee;

import java.util.List;

/** 路边停车
 */
public class RecordRoadRefreshAdapterNew extends CommonBaseAdapter<StopRecodeInfoNew> implements Subclass.Mark {
    /**
     * May stay unset here, because the close handler checks for null before calling it.
     */
    View.OnClickListener onClickListener;


    public RecordRoadRefreshAdapterNew(Context context, List<StopRecodeInfoNew> list) {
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
        holderBee.setText(R.id.record_place, !TextUtils.isEmpty(stopRecodeInfo.parkingarea) ? stopRecodeInfo.parkingarea : "")
                .setText(R.id.record_berth_code, !TextUtils.isEmpty(stopRecodeInfo.berthcode) ? stopRecodeInfo.berthcode : "")
                .setText(R.id.record_bill_duration, !TextUtils.isEmpty(stopRecodeInfo.billduration) ? stopRecodeInfo.billduration : (stopRecodeInfo.duration!=null?stopRecodeInfo.duration:""))
                .setText(R.id.record_amount, getContext().getString(R.string.rmb_zh, MathsUtil.formatMoneyData(stopRecodeInfo.actualpay)))
                .setText(R.id.record_date, DateDeserializer.longDateToStr2(stopRecodeInfo.billstart));
        String orderId = stopRecodeInfo.orderid;
        // Same split as the other record rows: an id over 18 characters breaks after its 18th
        // character, and a shorter one is shown whole in record_berth_code_id.
        if (orderId.length() > 18) {
            holderBee.setText(R.id.record_berth_code_id, orderId.substring(0, 18) + "\n" + orderId.substring(18, orderId.length()));

        } else {
            holderBee.setText(R.id.record_berth_code_id, orderId);
        }
        holderBee.getView(R.id.close).setVisibility(View.VISIBLE);
        holderBee.getView(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setTag(stopRecodeInfo.orderid);
                // With no listener set, a tap only leaves the order id in the view's tag.
                if (onClickListener != null) {
                    onClickListener.onClick(v);
                }
            }
        });
        // Skipped when the layout has no paytypewaylayout view.
        if (holderBee.getView(R.id.paytypewaylayout) != null) {
            holderBee.getView(R.id.paytypewaylayout).setVisibility(View.GONE);
        }


    }

    @Override
    public int getLayoutId() {
        return R.layout.item_record_road;
    }

}
