/*
 * Lists past coupon purchases with amount, type and content as in the purchase list, plus a line
 * built from the purchase time and the ticket count.
 */
package com.lanlatro.epark.merchant.adapter;

import android.content.Context;

import com.lanlatro.epark.R;
import com.lanlatro.epark.merchant.entity.BuyCouponInfo;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class BuyCouponRecordListAdapter extends CommonAdapter<BuyCouponInfo> {

    /**
     * One formatter is reused by every bind and writes dates as year.month.day in the device's
     * default time zone.
     */
    SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy.MM.dd");

    public BuyCouponRecordListAdapter(Context context, List<BuyCouponInfo> datas) {
        super(context, datas);
    }

    @Override
    protected int getItemViewLayoutId() {
        return R.layout.merchant_item_buy_coupon_record_list;
    }

    @Override
    protected void convert(ViewHolder holder, BuyCouponInfo buyCouponInfo, int position) {
        holder.setText(R.id.item_buy_coupon_amount_tx, buyCouponInfo.getAmount());
        holder.setText(R.id.item_buy_coupon_type_tx, buyCouponInfo.getType());
        holder.setText(R.id.item_buy_coupon_content_tx, buyCouponInfo.getContent());
        try {
            // buytime is parsed as epoch milliseconds. A null or non-numeric value throws and goes
            // to the catch, and so does a null ticket count passed to concat.
            String time = simpleDateFormat.format(new Date(Long.valueOf(buyCouponInfo.getBuytime())));
            holder.setText(R.id.item_buy_coupon_desc_tx, time.concat("购券").concat(buyCouponInfo.getTicketsnum()).concat("张"));
        } catch (Exception e) {
            e.printStackTrace();
            // On any failure the description is blanked, so a recycled row does not keep showing
            // text from another record.
            holder.setText(R.id.item_buy_coupon_desc_tx, "");
        }

    }

}
