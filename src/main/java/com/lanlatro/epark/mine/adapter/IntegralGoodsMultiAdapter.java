/*
 * Shows exchangeable goods in a narrower cell than IntegralGoodsAdapter. Besides the amount, name
 * and exchange button, each row's button text color and background are chosen from two maps keyed
 * by the goods type string. The row height comes from the screen width, and the coupon type picks
 * the left or right label.
 */
package com.lanlatro.epark.mine.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.lanlatro.epark.R;
import com.lanlatro.epark.mine.entity.ResIntegralGoodsEntity;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.util.camera.RuleUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IntegralGoodsMultiAdapter extends CommonAdapter<ResIntegralGoodsEntity> {
    private OnExchangeClickListener listener;
    private Map<String, Integer> colorMap;
    private Map<String, Integer> imageMap;

    public IntegralGoodsMultiAdapter(Context context, List<ResIntegralGoodsEntity> datas, OnExchangeClickListener listener) {
        super(context, datas);
        this.colorMap = new HashMap<>();
        this.imageMap = new HashMap<>();
        this.listener = listener;
        // The keys are type strings, not numbers; types "0" to "3" and "5" have entries, while "4"
        // or any other type has none.
        colorMap.put("0", Color.parseColor("#F5AB27"));
        colorMap.put("1", Color.parseColor("#A552D9"));
        colorMap.put("2", Color.parseColor("#F07923"));
        colorMap.put("3", Color.parseColor("#547EE5"));
        colorMap.put("5", Color.parseColor("#17B47F"));

        imageMap.put("0", R.drawable.bg_goods_item_0);
        imageMap.put("1", R.drawable.bg_goods_item_1);
        imageMap.put("2", R.drawable.bg_goods_item_2);
        imageMap.put("3", R.drawable.bg_goods_item_3);
        imageMap.put("5", R.drawable.bg_goods_item_5);
    }


    @Override
    protected int getItemViewLayoutId() {
        return R.layout.integral_multi_item_goods_list;
    }

    @Override
    protected void convert(ViewHolder holder, ResIntegralGoodsEntity goodsInfo, int position) {
        holder.setText(R.id.goods_amount, goodsInfo.getAmount());
        holder.setText(R.id.goods_name, goodsInfo.getName());
        // The listener is checked at click time, so passing null makes the exchange button do
        // nothing.
        holder.setOnClickListener(R.id.btn_exchange, v -> {
            if (listener != null) {
                listener.onClick(goodsInfo);
            }
        });

        // For a type missing from a map nothing is written, so that property keeps whatever the
        // layout or the last bind set.
        if (colorMap.containsKey(goodsInfo.getType())) {
            holder.setTextColor(R.id.btn_exchange, colorMap.get(goodsInfo.getType()));
        }
        if (imageMap.containsKey(goodsInfo.getType())) {
            holder.setBackgroundRes(R.id.root_view, imageMap.get(goodsInfo.getType()));
        }

        View rootView = holder.getView(R.id.root_view);

        ViewGroup.LayoutParams layoutParams = rootView.getLayoutParams();
        // The height is a quarter of (screen width minus 56dp), divided by 0.8; with a 1080px
        // width and 56dp as 168px, (1080-168)/4 = 228, and 228/0.8 = 285.
        layoutParams.height = (int) ((BasisActivity.mScreenWidth - RuleUtils.convertDp2Px(holder.getContext(), 56))/4f/0.8);
        rootView.setLayoutParams(layoutParams);

        int couponType = goodsInfo.getCouponType();
        // Coupon type 1 shows the left label, and every other value shows the right one.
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
