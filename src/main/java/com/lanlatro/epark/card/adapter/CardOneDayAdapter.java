/*
 * Fills one row per CardOneDayInfo with a fixed parking name, plate, end date, status text and an
 * action button. The adapter listens to every row's button. It finds the tapped item through the
 * view tag and passes it to the OnCardClickListener given at construction, but only when the item
 * has a non-empty id.
 */
package com.lanlatro.epark.card.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.entity.CardOneDayInfo;
import com.lanlatro.epark.util.DateDeserializer;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * @Description 单日月卡
 */

public class CardOneDayAdapter extends CommonAdapter<CardOneDayInfo> implements View.OnClickListener {

    /**
     * Receives the one-day card whose action button was tapped.
     */
    public interface OnCardClickListener {
        void onCardClick(CardOneDayInfo info);
    }

    /**
     * May be null, in which case taps do nothing.
     */
    private OnCardClickListener mOnCardClickListener;

    public CardOneDayAdapter(Context context, List<CardOneDayInfo> datas, OnCardClickListener onCardClickListener){
        super(context, datas);
        mOnCardClickListener = onCardClickListener;
    }

    @Override
    protected int getItemViewLayoutId() {
        return R.layout.cz_item_one_day_card_list;
    }

    @Override
    protected void convert(final ViewHolder holder, CardOneDayInfo bean, int pos) {
        // 停车场
        holder.setText(R.id.item_month_card_road_name, "停车场及路边泊位畅行卡");
        // 车牌号
        holder.setText(R.id.item_month_card_plate, bean.getCarnumber());
        // 有效期
        String endtime = DateDeserializer.formatToStr(bean.getEndtime());
        // The end date is shown after a "valid until" label.
        holder.setText(R.id.item_month_card_deadline, "有效期至" + endtime);

        TextView tvAction = holder.getView(R.id.item_month_card_button);
        TextView tvStatus = holder.getView(R.id.item_month_card_status);
        // Status is set only when the button view exists, so both depend on this one check.
        if (tvAction != null) {
            // Set again on each bind because recycled rows would otherwise point at an older item.
            tvAction.setTag(bean);
            tvAction.setOnClickListener(this);

            String act = bean.getCardStatusButton();
            // A disabled card or an empty label hides the button while keeping its layout space.
            if (bean.isEnable() && !TextUtils.isEmpty(act)) {
                tvAction.setText(act);
                tvAction.setVisibility(View.VISIBLE);
            } else tvAction.setVisibility(View.INVISIBLE);

            tvStatus.setText(bean.getCardStatusDes());
            // text_02 marks normal status and text_04 every other status.
            if (bean.isNormalStatus()) tvStatus.setTextColor(tvStatus.getResources().getColor(R.color.text_02));
            else tvStatus.setTextColor(tvStatus.getResources().getColor(R.color.text_04));
        }
    }

    @Override
    public void onClick(View v) {
        if (mOnCardClickListener != null) {
            CardOneDayInfo info = (CardOneDayInfo) v.getTag();
            // Skips items that are null or have an empty id.
            if (info != null && !TextUtils.isEmpty(info.getId())) {
                mOnCardClickListener.onCardClick(info);
            }
        }
    }

}
