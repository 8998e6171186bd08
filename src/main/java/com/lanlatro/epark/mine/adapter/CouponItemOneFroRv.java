/*
 * Binds one real coupon card in CouponAdapterForRv. convert fills four text views from the entity,
 * then picks a usable, expired or limited look from couponstatus and usable by setting the enabled
 * and selected flags on each view. Two later checks override the chosen look: a coupon that is not
 * road-usable loses its button action, and without a listener the button is hidden. selectCouponId
 * decides whether the button offers to use the coupon or to cancel it.
 */
package com.lanlatro.epark.mine.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.mine.entity.ResCouponEntity;
import com.lanlatro.epark.util.MathsUtil;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class CouponItemOneFroRv implements ItemViewDelegate<ResCouponEntity> {

    /**
     * May be null; in that case the use button is hidden at the end of convert.
     */
    private CouponAdapterForRv.OnSelectCouponListener onSelectCouponListener;
    /**
     * Coupon number of the coupon currently applied; convert compares it with couponno to label
     * the button.
     */
    private String selectCouponId;

    public CouponItemOneFroRv(String selectCouponId, CouponAdapterForRv.OnSelectCouponListener onSelectCouponListener) {
        this.selectCouponId = selectCouponId;
        this.onSelectCouponListener = onSelectCouponListener;
    }

    @Override
    public boolean isForViewType(ResCouponEntity item, int position) {
        return !item.isEmptyEntity();
    }

    @Override
    public void convert(ViewHolder holder, final ResCouponEntity entity, int position) {
        View rlCoupont = holder.getView(R.id.rl_item_coupont_root);
        TextView txCouponMoney = holder.getView(R.id.tx_coupon_money);
        TextView txCouponMoneyLimit = holder.getView(R.id.tx_coupon_money_limit);
        TextView txCouponChannelLimit = holder.getView(R.id.tx_coupon_channel_limit);
        TextView txCouponOverdue = holder.getView(R.id.tx_coupon_overdue);
        TextView txUseCoupon = holder.getView(R.id.tx_use_coupon);
        ImageView ivOverdue = holder.getView(R.id.iv_overdue);


        MathsUtil.getDouble(entity.amount);

        txCouponMoney.setText(entity.title);
        txCouponMoneyLimit.setText(entity.consumelimit);
        txCouponChannelLimit.setText(entity.channellimit);
        txCouponOverdue.setText(entity.timelimit);

        // Checked first, so an enabled but unusable coupon is not handled here and reaches the
        // limit branch below through !usable.
        if (entity.couponstatus == ResCouponEntity.COUPON_ENABLE&&entity.usable) {  //立即使用

            txCouponMoney.setEnabled(true);
            txCouponMoneyLimit.setEnabled(true);
            txCouponChannelLimit.setEnabled(false);
            txCouponOverdue.setEnabled(false);
            txUseCoupon.setEnabled(true);

            txCouponMoney.setSelected(false);
            txCouponMoneyLimit.setSelected(false);
            txCouponChannelLimit.setSelected(false);
            txCouponOverdue.setSelected(false);
            txUseCoupon.setSelected(false);

            txUseCoupon.setVisibility(View.VISIBLE);
            ivOverdue.setVisibility(View.GONE);

            rlCoupont.setEnabled(true);

            // The click listener is attached only in this branch. A tap hands the entity back so
            // the caller can change its selection.
            if (onSelectCouponListener != null) {

                txUseCoupon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onSelectCouponListener.onSelectCoupon(entity);
                    }
                });
            }

            // The button reads 取消使用 for the coupon whose couponno equals selectCouponId and 立即使用
            // for every other usable coupon; an empty id matches none.
            if (!TextUtils.isEmpty(selectCouponId) && selectCouponId.equals(entity.couponno)) {
                txUseCoupon.setText("取消使用");
            } else {
                txUseCoupon.setText("立即使用");
            }


        } else if (entity.couponstatus == ResCouponEntity.COUPON_OVERDUE) {  //已过期

            txCouponMoney.setEnabled(true);
            txCouponMoneyLimit.setEnabled(true);
            txCouponChannelLimit.setEnabled(true);
            txCouponOverdue.setEnabled(true);
            txUseCoupon.setEnabled(true);

            txCouponMoney.setSelected(true);
            txCouponMoneyLimit.setSelected(true);
            txCouponChannelLimit.setSelected(true);
            txCouponOverdue.setSelected(true);
            txUseCoupon.setSelected(true);

            // Expired coupons hide the button and show the overdue mark instead, after every text
            // view has been put in the selected state.
            txUseCoupon.setVisibility(View.GONE);
            ivOverdue.setVisibility(View.VISIBLE);

            rlCoupont.setEnabled(false);

        } else if (entity.couponstatus == ResCouponEntity.COUPON_CONSUMPTION_LIMIT||!entity.usable) {   //未满足消费限制


            // Reached for the limit status or for any unusable coupon that is not expired; the
            // button stays visible but disabled.
            txCouponMoney.setEnabled(true);
            txCouponMoneyLimit.setEnabled(true);
            txCouponChannelLimit.setEnabled(false);
            txCouponOverdue.setEnabled(false);
            txUseCoupon.setEnabled(false);

            txCouponMoney.setSelected(false);
            txCouponMoneyLimit.setSelected(false);
            txCouponChannelLimit.setSelected(false);
            txCouponOverdue.setSelected(false);
            txUseCoupon.setSelected(false);

            txUseCoupon.setVisibility(View.VISIBLE);
            ivOverdue.setVisibility(View.GONE);

            rlCoupont.setEnabled(false);
        }
        /**
         * 当为false时设置无效果
         */
        if(!entity.isRoadUsable()){
            // Applied after the status branches so it overrides them: even a usable coupon becomes
            // disabled and loses its click action when isRoadUsable is false.
            txUseCoupon.setEnabled(false);
            txUseCoupon.setSelected(false);
            txUseCoupon.setOnClickListener(null);
        }
        /**
         * 无选择监听时隐藏使用按钮
         */
        if (onSelectCouponListener == null) {
            // Runs last, so a missing listener hides the button in every state.
            txUseCoupon.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_coupon;
    }
}
