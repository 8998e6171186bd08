/*
 * Binds a shown reservation record. It writes the place as section name with berth code, the state
 * tip, the start time, the plate, the duration and a paid or order amount label. For
 * STATE_FINISHED the amount shows actualprice; for any other state it shows shouldprice.
 */
package com.lanlatro.epark.parking.adapter.rv.rerservedstop;

import com.lanlatro.epark.R;
import com.lanlatro.epark.parking.entity.ResReservedDetailInfo;
import com.lanlatro.epark.util.DateDeserializer;
import com.lanlatro.epark.util.MathsUtil;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class ReservedRecordItemOneFroRv implements ItemViewDelegate<ResReservedDetailInfo> {

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_explist_reserved_record;
    }

    @Override
    public boolean isForViewType(ResReservedDetailInfo item, int position) {
        return item.isItemShow();
    }

    @Override
    public void convert(ViewHolder holder, ResReservedDetailInfo resStopRecordInfo, int position) {

        // Example: a section name A with berth code 12 displays as "A(12)".
        holder.setText(R.id.reserved_record_place, String.format("%s(%s)", resStopRecordInfo.sectionname, resStopRecordInfo.berthcode));
        holder.setText(R.id.reserved_record_status, resStopRecordInfo.getStateTips());
        // 预约时间
        holder.setText(R.id.reserved_record_time_in, String.format("预约时间： %s", DateDeserializer.longDateToStr2(resStopRecordInfo.starttime)));
        // 车牌号码
        holder.setText(R.id.tx_reserved_record_car, String.format("车牌号码： %s", resStopRecordInfo.carnumber));
        // 时间长短
        holder.setText(R.id.reserved_record_time, String.format("预约时长： %s", parseSecondsToTime2(resStopRecordInfo.bookduration)));
        // 是否已支付
        holder.setText(R.id.tv_have_paid, String.format(setStateStr(resStopRecordInfo.state)));
        // 实际 / 应缴费金额
        holder.setText(R.id.item_stop_money, String.format("%s", MathsUtil.formatMoneyData(resStopRecordInfo.state == ResReservedDetailInfo.STATE_FINISHED ? resStopRecordInfo.actualprice : resStopRecordInfo.shouldprice)));

    }

    /**
     * Despite its name, the argument is in milliseconds. Example: 3725000 ms is 3725 s, which is 1
     * h, (3725-3600)/60 = 2 min and 5 s, giving "1时2分5秒".
     */
    public String parseSecondsToTime2(long millis) {
        // Integer division drops any leftover milliseconds, so 999 ms becomes 0 s and shows "0秒".
        long seconds = millis / 1000;
        String time = "0秒";

        // A zero or negative duration keeps the "0秒" default.
        if (seconds > 0) {
            time = "";
            long hours;
            long mins;
            long mSecs;

            hours = seconds / 3600;
            mins = (seconds - 3600 * hours) / 60;
            mSecs = seconds - 3600 * hours - 60 * mins;

            if (hours > 0) {
                time += hours + "时";
            }

            // Minutes are printed whenever hours are, even when zero: 3605 s gives "1时0分5秒". Below
            // an hour with no minutes, 59 s gives just "59秒".
            if (hours > 0 || mins > 0) {
                time += mins + "分";
            }

            time += mSecs + "秒";
        }

        return time;
    }

    private String setStateStr(int state) {
        String str;

        // Booking and overtime both use the order amount label; every other state, including
        // unknown values, uses the paid label.
        switch(state) {
            case ResReservedDetailInfo.STATE_BOOKING:
            case ResReservedDetailInfo.STATE_OVERTIME:
                str = "订单金额:  ";
                break;
            default:
                str = "已支付:  ";
                break;
        }
        return str;
    }

}
