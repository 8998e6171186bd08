/*
 * Fills one row per PloCardInfo with lot name, plate, start and end dates, type and price, an
 * optional tip, status and an action button. The adapter handles clicks on every row's button. It
 * reads the item from the button's tag and forwards it to the OnCardClickListener given at
 * construction when its id is non-empty. For paid cards that cover several plates, the button is
 * shown but cannot be pressed.
 */
package com.lanlatro.epark.card.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.entity.PloCardInfo;
import com.lanlatro.epark.util.DateDeserializer;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * @Description 停车场月卡
 */

public class CardPloAdapter extends CommonAdapter<PloCardInfo> implements View.OnClickListener {

    /**
     * Receives the lot card whose action button was tapped.
     */
    public interface OnCardClickListener {
        void onCardClick(PloCardInfo info);
    }

    /**
     * May be null; taps are then ignored.
     */
    private OnCardClickListener mOnCardClickListener;

    public CardPloAdapter(Context context, List<PloCardInfo> datas, OnCardClickListener onCardClickListener){
        super(context, datas);
        mOnCardClickListener = onCardClickListener;
    }

    @Override
    protected int getItemViewLayoutId() {
        return R.layout.cz_item_card_list;
    }

    @Override
    protected void convert(final ViewHolder holder, PloCardInfo bean, int pos) {
        // 停车场
        holder.setText(R.id.item_month_card_road_name, bean.getPloname());
        // 车牌号
        holder.setText(R.id.item_month_card_plate, bean.getCarnumber());
        // 开卡时间
        String carddate = DateDeserializer.formatToStr(bean.getCarddate());
        // Card start date, shown after an "open date" label.
        holder.setText(R.id.item_month_card_start_time, "开卡日期" + carddate);
        // 到期时间
        String endtime = DateDeserializer.formatToStr(bean.getEndtime());
        // Card end date, shown after a "valid until" label.
        holder.setText(R.id.item_month_card_deadline, "有效期至" + endtime);
        // 月卡类型，月卡价格
        String price = bean.getUnitprice();
        String type = bean.getCardtypename();
        // Null type becomes "" so the label below is never built from null.
        if (type == null) type = "";
        // Example: type "A", price "50" gives "A / " plus rmb_zh filled with "50"; empty or null
        // price gives "A".
        if (price != null && !price.isEmpty()) price = type.concat(" / ").concat(holder.itemView.getResources().getString(R.string.rmb_zh, price));
        else price = type;
        holder.setText(R.id.item_month_card_price, price);

        String expireinfo = bean.getExpireinfo();
        // The tip row appears only for a non-empty expireinfo; otherwise it is hidden but keeps
        // its space.
        if (expireinfo != null && !expireinfo.isEmpty()) {
            holder.setText(R.id.item_month_card_tips, expireinfo);
            holder.setVisible(R.id.item_month_card_tips, View.VISIBLE);
        } else holder.setVisible(R.id.item_month_card_tips, View.INVISIBLE);

        TextView tvAction = holder.getView(R.id.item_month_card_button);
        TextView tvStatus = holder.getView(R.id.item_month_card_status);
        if (tvAction != null) {
            // The tag is refreshed on every bind so recycled rows report the current item.
            tvAction.setTag(bean);
            tvAction.setOnClickListener(this);

            String act = bean.getCardStatusButton();
            // The button appears only for an enabled card with a non-empty label.
            if (bean.isEnable() && !TextUtils.isEmpty(act)) {
                tvAction.setText(act);
                tvAction.setVisibility(View.VISIBLE);
                // Example: ispay "1" with carnumber "A1,B2" disables the button; ispay "0" or a
                // single plate enables it.
                if ("1".equals(bean.getIspay()) && bean.getCarnumber().contains(",")) {
                    tvAction.setEnabled(false);
                } else {
                    // Explicitly re-enabling matters because a recycled row may still be disabled
                    // from a previous item.
                    tvAction.setEnabled(true);
                }
            } else tvAction.setVisibility(View.INVISIBLE);

            tvStatus.setText(bean.getCardStatusDes());
            // text_02 for normal status, text_04 otherwise.
            if (bean.isNormalStatus()) tvStatus.setTextColor(tvStatus.getResources().getColor(R.color.text_02));
            else tvStatus.setTextColor(tvStatus.getResources().getColor(R.color.text_04));
        }
    }

    @Override
    public void onClick(View v) {
        if (mOnCardClickListener != null) {
            PloCardInfo info = (PloCardInfo) v.getTag();
            // Null items and items with an empty id never reach the listener.
            if (info != null && !TextUtils.isEmpty(info.getId())) {
                mOnCardClickListener.onCardClick(info);
            }
        }
    }

}
