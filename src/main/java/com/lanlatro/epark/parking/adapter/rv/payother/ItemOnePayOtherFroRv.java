/*
 * Renders one unpaid parking order (ResOrderInfo) into the item_pay_other_refresh_new row for a
 * multi-type RecyclerView adapter. PayOtherAdapterForRv registers it as that adapter's only
 * delegate. It keeps no state: each convert call writes every text field from the item, including
 * the exit-time cells chosen by the order's billstate.
 */
package com.lanlatro.epark.parking.adapter.rv.payother;

import com.lanlatro.epark.R;
import com.lanlatro.epark.configure.utils.Subclass;
import com.lanlatro.epark.parking.entity.ResOrderInfo;
import com.lanlatro.epark.util.DateDeserializer;
import com.lanlatro.epark.util.MathsUtil;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class ItemOnePayOtherFroRv implements ItemViewDelegate<ResOrderInfo>, Subclass.Mark {

    @Override
    public int getItemViewLayoutId() {

        return R.layout.item_pay_other_refresh_new;
    }

    @Override
    public boolean isForViewType(ResOrderInfo item, int position) {
        // Returns true for every item and position, so a single registered delegate renders every
        // row.
        return true;
    }

    @Override
    public void convert(ViewHolder holder, ResOrderInfo item, int position) {

        String carTypeName = item.getCarTypeName();
        holder.setText(R.id.tx_pay_other_plate_type,
                carTypeName != null ? carTypeName : "");
        // The plate-type container is hidden when the name is null or empty; the text is set to ""
        // rather than null.
        holder.setVisible(R.id.layout_pay_other_plate_type,
                carTypeName != null && !carTypeName.isEmpty());
        holder.setText(R.id.tx_pay_other_place,
                item.secname);
        holder.setText(R.id.tx_pay_other_code, item.berthcode);
        holder.setText(R.id.tx_pay_other_duration, item.duration);
        holder.setText(R.id.tx_pay_other_should_pay,
                "￥" + MathsUtil.formatMoneyData(item.shouldpay));
        holder.setText(R.id.tx_pay_other_berth_in_time,
                DateDeserializer.longDateToStr2(item.intime));
        // Each of the three branches writes both exit-time cells because rows are recycled, and a
        // state with neither constant would otherwise keep the previous item's text. A going order
        // shows "正在停车" and "已停" plus the duration. A back order shows the formatted outtime. Any
        // other state shows the exit-time label with an empty value.
        if (ResOrderInfo.BILL_STATE_GOING == item.billstate) {
            holder.setText(R.id.tx_pay_other_berth_out_time_tips,
                    "正在停车");
            holder.setText(R.id.tx_pay_other_berth_out_time,
                    "已停"+item.duration);
        } else if (ResOrderInfo.BILL_STATE_BACK == item.billstate) {
            holder.setText(R.id.tx_pay_other_berth_out_time_tips,
                    "驶出时间");
            holder.setText(R.id.tx_pay_other_berth_out_time,
                    DateDeserializer.longDateToStr2(item.outtime));
        } else {
            holder.setText(R.id.tx_pay_other_berth_out_time_tips,
                    "驶出时间");
            holder.setText(R.id.tx_pay_other_berth_out_time,
                    "");
        }
    }
}
