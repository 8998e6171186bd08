/*
 * Binds a purchase record row with the activity name, the paid amount and the purchase time, using
 * stampToDate to format the stored time.
 */
package com.lanlatro.epark.parking.adapter;

import android.text.TextUtils;

import com.lanlatro.epark.R;
import com.lanlatro.epark.parking.entity.TicketPurchaseRecordEntity;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 优惠券购买记录
 */

public class TicketPurchaseRecordItemOneFroRv implements ItemViewDelegate<TicketPurchaseRecordEntity> {

    @Override
    public boolean isForViewType(TicketPurchaseRecordEntity item, int position) {
            return !item.isEmptyEntity();
    }

    @Override
    public void convert(ViewHolder holder, TicketPurchaseRecordEntity item, int position) {
        holder.setText(R.id.title, !TextUtils.isEmpty(item.getActname()) ? item.getActname() : "");
        // An empty or null paid amount shows "0", while a missing name leaves the title blank.
        holder.setText(R.id.tv_amount, !TextUtils.isEmpty(item.getActualamount()) ? item.getActualamount() : "0");
        // A missing pay time leaves the line empty; otherwise the formatted time is followed by
        // four spaces and a purchase label.
        holder.setText(R.id.time, !TextUtils.isEmpty(item.getPaytime()) ? stampToDate(item.getPaytime()) + "    购买" : "");
    }

    /**
     * Reads the string as milliseconds since the epoch and formats it in the device's default time
     * zone; "86400000" gives 1970-01-02 00:00:00 in UTC. A non-numeric string makes the Long
     * constructor throw NumberFormatException.
     */
    public static String stampToDate(String s){
        String res;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long lt = new Long(s);
        Date date = new Date(lt);

        res = simpleDateFormat.format(date);

        return res;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_ticket_purchase_record;
    }

}
