/*
 * Fills one row per RoadCardInfo with group name, plate, final date, status and a renewal button.
 * That button is shown on every row and always reads "renew". It carries its item as a tag, and
 * the adapter's onClick forwards tapped items with a non-empty id to the OnCardClickListener given
 * at construction.
 */
package com.lanlatro.epark.card.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.entity.RoadCardInfo;
import com.lanlatro.epark.util.DateDeserializer;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * @Description 定制路单月卡
 */

public class CardRoadAdapter extends CommonAdapter<RoadCardInfo> implements View.OnClickListener {

    /**
     * Receives the road card whose renew button was tapped.
     */
    public interface OnCardClickListener {
        void onCardClick(RoadCardInfo info);
    }

    /**
     * May be null; taps are then ignored.
     */
    private OnCardClickListener mOnCardClickListener;

    public CardRoadAdapter(Context context, List<RoadCardInfo> datas, OnCardClickListener onCardClickListener){
        super(context, datas);
        mOnCardClickListener = onCardClickListener;
    }

    @Override
    protected int getItemViewLayoutId() {
        return R.layout.cz_item_road_card_list;
    }

    @Override
    protected void convert(final ViewHolder holder, RoadCardInfo bean, int pos) {
        // 月卡名称
        holder.setText(R.id.item_month_card_road_name, bean.getGroupname());
        // 车牌号
        holder.setText(R.id.item_month_card_plate, bean.getCarnumber());
        // 有效期
        String endtime = DateDeserializer.formatToStr(bean.getFinaltime().longValue());
        // The final time is unboxed to a long before formatting and shown after a "valid until"
        // label.
        holder.setText(R.id.item_month_card_deadline, "有效期至" + endtime);

        TextView tvAction = holder.getView(R.id.item_month_card_button);
        TextView tvStatus = holder.getView(R.id.item_month_card_status);
        // The tag, button and status are set only when the button view exists.
        if (tvAction != null) {
            // Reset on every bind so a recycled row reports its current item.
            tvAction.setTag(bean);
            tvAction.setOnClickListener(this);
            // Unlike the other card rows, the label and visibility here do not depend on card
            // state.
            tvAction.setText("续费");
            tvAction.setVisibility(View.VISIBLE);

            tvStatus.setText(bean.getCardStatusDes());
            // text_02 for normal status, text_04 otherwise.
            if (bean.isNormalStatus()) tvStatus.setTextColor(tvStatus.getResources().getColor(R.color.text_02));
            else tvStatus.setTextColor(tvStatus.getResources().getColor(R.color.text_04));
        }
    }

    @Override
    public void onClick(View v) {
        if (mOnCardClickListener != null) {
            RoadCardInfo info = (RoadCardInfo) v.getTag();
            // Items with a null value or an empty id are dropped.
            if (info != null && !TextUtils.isEmpty(info.getId())) {
                mOnCardClickListener.onCardClick(info);
            }
        }
    }

}
