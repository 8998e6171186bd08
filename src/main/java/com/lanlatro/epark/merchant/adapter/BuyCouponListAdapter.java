/*
 * Shows purchasable coupons as rows with amount, type and content, and passes a tap on a row's
 * confirm view to a registered listener. Each bind stores the row's BuyCouponInfo as that view's
 * tag, so one shared click handler can tell which coupon was chosen without tracking positions.
 */
package com.lanlatro.epark.merchant.adapter;

import android.content.Context;
import android.view.View;

import com.lanlatro.epark.R;
import com.lanlatro.epark.merchant.entity.BuyCouponInfo;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 购券Adapter
 */
public class BuyCouponListAdapter extends CommonAdapter<BuyCouponInfo> implements View.OnClickListener {

    /**
     * Receives the chosen coupon; while it is null, taps on the confirm view do nothing.
     */
    private OnBuyCouponListener mOnBuyCouponListener;

    public BuyCouponListAdapter(Context context, List<BuyCouponInfo> datas) {
        super(context, datas);
    }

    @Override
    protected int getItemViewLayoutId() {
        return R.layout.merchant_item_buy_coupon_list;
    }

    @Override
    protected void convert(ViewHolder holder, BuyCouponInfo buyCouponInfo, int position) {
        holder.setText(R.id.item_buy_coupon_amount_tx, buyCouponInfo.getAmount());
        holder.setText(R.id.item_buy_coupon_type_tx, buyCouponInfo.getType());
        holder.setText(R.id.item_buy_coupon_content_tx, buyCouponInfo.getContent());
        View okView = holder.getView(R.id.item_buy_coupon_ok);
        // If the layout yields no confirm view, the row is shown without a buy action.
        if (okView != null) {
            okView.setTag(buyCouponInfo);
            okView.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        if (mOnBuyCouponListener != null) {
            Object tag = v.getTag();
            // The instanceof check also skips views whose tag is unset or holds another type.
            if (tag instanceof BuyCouponInfo) {
                mOnBuyCouponListener.onBuyCoupon((BuyCouponInfo) tag);
            }
        }
    }

    public void setOnBuyCouponListener(OnBuyCouponListener onBuyCouponListener) {
        mOnBuyCouponListener = onBuyCouponListener;
    }

    public interface OnBuyCouponListener {
        void onBuyCoupon(BuyCouponInfo buyCouponInfo);
    }

}
