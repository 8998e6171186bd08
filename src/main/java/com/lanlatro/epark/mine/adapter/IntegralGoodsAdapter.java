/*
 * Shows exchangeable goods. Each row gets the amount and name, an exchange button wired to the
 * caller's listener, a height derived from the screen width, and one of two labels picked by
 * coupon type.
 */
package com.lanlatro.epark.mine.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.lanlatro.epark.R;
import com.lanlatro.epark.mine.entity.ResIntegralGoodsEntity;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.util.camera.RuleUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class IntegralGoodsAdapter extends CommonAdapter<ResIntegralGoodsEntity> {
    private OnExchangeClickListener listener;

    public IntegralGoodsAdapter(Context context, List<ResIntegralGoodsEntity> datas, OnExchangeClickListener listener) {
        super(context, datas);
        this.listener = listener;
    }


    @Override
    protected int getItemViewLayoutId() {
        return R.layout.integral_item_goods_list;
    }

    @Override
    protected void convert(ViewHolder holder, ResIntegralGoodsEntity goodsInfo, int position) {
        holder.setText(R.id.goods_amount, goodsInfo.getAmount());
        holder.setText(R.id.goods_name, goodsInfo.getName());
        // While the listener is null, the button does nothing.
        holder.setOnClickListener(R.id.btn_exchange, v -> {
            if (listener != null) {
                listener.onClick(goodsInfo);
            }
        });
        View rootView = holder.getView(R.id.root_view);

        ViewGroup.LayoutParams layoutParams = rootView.getLayoutParams();
        // The height is half of (screen width minus 44dp), divided by 0.8; with a 1080px screen
        // and 44dp as 132px, (1080-132)/2 = 474, and 474/0.8 = 592.5, cast down to 592.
        layoutParams.height = (int) ((BasisActivity.mScreenWidth - RuleUtils.convertDp2Px(holder.getContext(), 44))/2f/0.8);

        rootView.setLayoutParams(layoutParams);

        int couponType = goodsInfo.getCouponType();
        // Coupon type 1 shows the left label; any other value, including 0, shows the right one.
        if (couponType == 1) {
            holder.setVisible(R.id.left_label, View.VISIBLE);
            holder.setVisible(R.id.right_label, View.GONE);
        } else {
            holder.setVisible(R.id.left_label, View.GONE);
            holder.setVisible(R.id.right_label, View.VISIBLE);
        }

    }

    public interface OnExchangeClickListener {
        void onClick(ResIntegralGoodsEntity goodsInfo);
    }
}
