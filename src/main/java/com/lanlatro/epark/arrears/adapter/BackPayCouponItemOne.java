/*
 * Binds one non-empty coupon row: its texts, two detail buttons that show the applicable range,
 * the row image and the use-coupon view. The use view's visibility, enabled and selected state are
 * chosen first by couponstatus and usable. They are then overridden when the entry is not a
 * coupon, is parking-lot-only, or no listener was given. Status 3 or 5 then replaces the row
 * image, and a usage tag is coloured from the entity's colour strings.
 */
package com.lanlatro.epark.arrears.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.mine.entity.ResCouponEntity;
import com.lanlatro.epark.publics.interfaces.IView;
import com.lanlatro.epark.util.DateDeserializer;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * 缴费和补缴前选择优惠券页面
 */

public class BackPayCouponItemOne implements ItemViewDelegate<ResCouponEntity> {
    private BackPayCouponAdapter.OnSelectCouponListener onSelectCouponListener;
    /**
     * Coupon number of the current choice; a matching couponno marks the use view as selected.
     */
    private String selectCouponId;

    public BackPayCouponItemOne(String selectCouponId, BackPayCouponAdapter.OnSelectCouponListener onSelectCouponListener) {
        this.selectCouponId = selectCouponId;
        this.onSelectCouponListener = onSelectCouponListener;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.jdz_coupon_item;
    }

    @Override
    public boolean isForViewType(ResCouponEntity item, int position) {
        // Empty placeholder entities are left to the other delegate.
        return !item.isEmptyEntity();
    }

    @Override
    public void convert(final ViewHolder holder, final ResCouponEntity entity, int position) {
        // Resets state a recycled holder may keep from a previous row before the branches below
        // set it again.
        holder.setSelected(R.id.selectview, false);
        holder.setVisible(R.id.image, true);
        final View useCouponView = holder.getView(R.id.iv_use_coupon);

        holder.setText(R.id.item_buy_coupon_type_tx, entity.strategy);
        holder.setText(R.id.title, entity.consumelimit);

        // A non-empty mebext is appended in brackets with the "专用" suffix.
        if (entity.mebext != null && entity.mebext.length() > 0) {
            holder.setText(R.id.item_buy_coupon_content_tx, entity.channellimit + "[" + entity.mebext + "专用]");
        } else {
            holder.setText(R.id.item_buy_coupon_content_tx, entity.channellimit);
        }
        holder.setText(R.id.endtime, entity.timelimit);
        // starttime is unboxed with longValue, so it must be non-null.
        holder.setText(R.id.starttime, DateDeserializer.longDateToStr3(entity.starttime.longValue()) + "开始");
        holder.setText(R.id.item_buy_coupon_amount_tx, entity.amount);

        if (entity.amount.contains("折")) {
            holder.setVisible(R.id.tv_label, false);
        } else
            holder.setVisible(R.id.tv_label, true);

        TextView useWayView = holder.getView(R.id.useranage);

        // Both detail buttons behave the same way: a dialog showing ploname, or a short message
        // when it is empty. The holder's context must implement IView for the cast.
        holder.setOnClickListener(R.id.detail, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (entity.ploname != null && entity.ploname.length() > 0) {
                    ((IView) holder.getContext()).showOnlyMsgDialog(entity.ploname, "适用范围", null, true);
                } else {
                    ((IView) holder.getContext()).showMsg("暂无详情数据");
                }
            }
        });
        holder.setOnClickListener(R.id.detail2, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (entity.ploname != null && entity.ploname.length() > 0) {
                    ((IView) holder.getContext()).showOnlyMsgDialog(entity.ploname, "适用范围", null, true);
                } else {
                    ((IView) holder.getContext()).showMsg("暂无详情数据");
                }
            }
        });

        // This branch is checked first, so an enabled coupon that is not usable falls through to
        // the last branch.
        if (entity.couponstatus == ResCouponEntity.COUPON_ENABLE && entity.usable) {
            holder.setVisible(R.id.image, false);
            useCouponView.setVisibility(View.VISIBLE);
            holder.setSelected(R.id.selectview, true);
            useCouponView.setEnabled(true);
            // Without a listener no click handler is set, and the view is hidden further down
            // anyway.
            if (onSelectCouponListener != null) {
                useCouponView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onSelectCouponListener.onSelectCoupon(entity);
                    }
                });
            }
            // Only the coupon whose couponno equals selectCouponId is shown selected; an empty id
            // selects none.
            if (!TextUtils.isEmpty(selectCouponId) && selectCouponId.equals(entity.couponno)) {
                useCouponView.setSelected(true);
            } else {
                useCouponView.setSelected(false);
            }
        } else if (entity.couponstatus == ResCouponEntity.COUPON_OVERDUE) {
            useCouponView.setEnabled(true);
            useCouponView.setSelected(true);
            useCouponView.setVisibility(View.GONE);
        } else if (entity.couponstatus == ResCouponEntity.COUPON_CONSUMPTION_LIMIT || (!entity.usable)) {
            holder.setImageResource(R.id.image, R.mipmap.jz_mine_wallet_coupon_bky);
            useCouponView.setEnabled(false);
            useCouponView.setSelected(false);
            useCouponView.setVisibility(View.VISIBLE);
        }
        // These later checks hide the use view whatever branch ran above. The first two also drop
        // any click handler.
        if (!entity.isCoupon) {//不是优惠券
            useCouponView.setVisibility(View.GONE);
            useCouponView.setOnClickListener(null);
        }

        if (entity.isOnlyForParklot) {
            useCouponView.setVisibility(View.GONE);
            useCouponView.setOnClickListener(null);
        }

        if (onSelectCouponListener == null) {
            useCouponView.setVisibility(View.GONE);//不是可选项，就不显示

        }

        // Status is compared as text. Status 3 or 5 replaces any image set above, including the
        // unavailable one.
        String couponstatus = String.valueOf(entity.couponstatus);
        //背景
        if (couponstatus.equals("3")) {
            holder.setImageResource(R.id.image, R.mipmap.jz_mine_wallet_coupon_ysy);
        }
        if (couponstatus.equals("5")) {
            holder.setImageResource(R.id.image, R.mipmap.jz_mine_wallet_coupon_ygq);
        }

        if (entity.getUseway() != null) {
            useWayView.setVisibility(View.VISIBLE);
            useWayView.setText(entity.getUseway());
            // If the first colour string fails to parse, including when it is null, nothing is
            // applied. If the text colour fails, the background colour is already set and
            // setBackground is skipped. Either failure is only logged.
            GradientDrawable drawable = (GradientDrawable) useWayView.getBackground();
            try {
                drawable.setColor(Color.parseColor(entity.getUsewayBGColor()));
                useWayView.setTextColor(Color.parseColor(entity.getUsewayTextColor()));
                useWayView.setBackground(drawable);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            useWayView.setVisibility(View.GONE);
        }

    }
}
