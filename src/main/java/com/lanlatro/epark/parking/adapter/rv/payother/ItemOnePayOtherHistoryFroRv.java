/*
 * Renders one finished parking record (StopRecodeInfoNew) into the item_pay_other_history_new row
 * for PayOtherHistoryAdapterForRv. It claims every item and fills place, berth, times, duration,
 * paid amount, plate and apply date in a single convert pass.
 */
package com.lanlatro.epark.parking.adapter.rv.payother;

import com.lanlatro.epark.R;
import com.lanlatro.epark.http.mode.StopRecodeInfoNew;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.util.DateDeserializer;
import com.lanlatro.epark.util.MathsUtil;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class ItemOnePayOtherHistoryFroRv implements ItemViewDelegate<StopRecodeInfoNew> {

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_pay_other_history_new;
    }

    @Override
    public boolean isForViewType(StopRecodeInfoNew item, int position) {
        // Always true, so this delegate handles every history row.
        return true;
    }

    @Override
    public void convert(ViewHolder holder, StopRecodeInfoNew srin, int position) {
        // Null strings are replaced with "" so a recycled row never shows null text.
        holder.setText(R.id.record_place, srin.parkingarea != null ? srin.parkingarea : "");
        holder.setText(R.id.record_berth_code, srin.berthcode != null ? srin.berthcode : "");
        holder.setText(R.id.record_berth_in_time, DateDeserializer.longDateToStr2(srin.intime));
        holder.setText(R.id.record_berth_out_time, DateDeserializer.longDateToStr2(srin.outtime));

        // The billed duration wins over the raw duration. For example, billduration "2h" with
        // duration "3h" shows "2h"; if both are null, the field is blanked.
        String durationStr = "";
        if (srin.billduration != null) {
            durationStr = srin.billduration;
        } else if (srin.duration != null) {
            durationStr = srin.duration;
        }
        holder.setText(R.id.record_bill_duration, durationStr);
        // The formatted actualpay is passed as the format argument of the rmb_zh string resource.
        holder.setText(R.id.record_amount, holder.getContext().getString(R.string.rmb_zh, MathsUtil.formatMoneyData(srin.actualpay)));

        holder.setText(R.id.tx_record_plate, srin.carplate != null ? srin.carplate : "");
        holder.setText(R.id.record_date, DateDeserializer.longDateToStr2(srin.applytime));
    }

    /**
     * Hides the month-user and post-pay views, shows the money-state view and writes the formatted
     * actualpay into the history money field.
     */
    private void setPayMoney(ViewHolder holder, StopRecodeInfoNew item) {
        AppUiUtil.setViewsVisible(holder, new int[]{R.id.tx_month_user, R.id.img_post_pay}, false);
        AppUiUtil.setViewsVisible(holder, new int[]{R.id.pay_other_history_money_state},
                true);
        holder.setText(R.id.item_pay_other_history_money, MathsUtil.formatMoneyData(item.actualpay));
    }
}
