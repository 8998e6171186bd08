/*
 * Fills one row per GeneralCardInfo with its parking lot names, plate, end date, card type with
 * price, status text and action button. Each action button stores its row's item as a view tag and
 * uses the adapter itself as its click listener. onClick reads that tag back and passes items with
 * a non-empty id on to the OnCardClickListener given at construction.
 */
package com.lanlatro.epark.card.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.entity.GeneralCardInfo;
import com.lanlatro.epark.util.DateDeserializer;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * @Description 通用月卡
 */

public class CardGeneralAdapter extends CommonAdapter<GeneralCardInfo> implements View.OnClickListener {

    /**
     * Receives the card whose action button was tapped.
     */
    public interface OnCardClickListener {
        void onCardClick(GeneralCardInfo info);
    }

    /**
     * May be null; clicks are then ignored in onClick.
     */
    private OnCardClickListener mOnCardClickListener;

    public CardGeneralAdapter(Context context, List<GeneralCardInfo> datas, OnCardClickListener onCardClickListener){
        super(context, datas);
        mOnCardClickListener = onCardClickListener;
    }

    @Override
    protected int getItemViewLayoutId() {
        return R.layout.cz_item_general_card_list;
    }

    @Override
    protected void convert(final ViewHolder holder, GeneralCardInfo bean, int pos) {
        // 停车场
        holder.setText(R.id.item_month_card_road_name, bean.getPloNames());
        // 车牌号
        holder.setText(R.id.item_month_card_plate, bean.getCarnumber());
        // 有效期
        String endtime = DateDeserializer.formatToStr(bean.getEndtime());
        // Shows the formatted end date after the "valid until" label.
        holder.setText(R.id.item_month_card_deadline, "有效期至" + endtime);
        // 月卡类型，月卡价格
        String price = bean.getUnitprice();
        String type = bean.getCardtypename();
        // A null type becomes "" so the concatenation below cannot fail and the label falls back
        // to an empty string.
        if (type == null) type = "";
        // Example: type "A" and price "30" give "A / " plus rmb_zh filled with "30"; a null or
        // empty price leaves just "A".
        if (price != null && !price.isEmpty()) price = type.concat(" / ").concat(holder.itemView.getResources().getString(R.string.rmb_zh, price));
        else price = type;
        holder.setText(R.id.item_month_card_type, price);

        TextView tvAction = holder.getView(R.id.item_month_card_button);
        TextView tvStatus = holder.getView(R.id.item_month_card_status);
        // Status text and colour are set only inside this check, so a row without the button view
        // keeps whatever status it showed before.
        if (tvAction != null) {
            // The tag is reset on every bind because rows are recycled; onClick depends on it to
            // find the current item.
            tvAction.setTag(bean);
            tvAction.setOnClickListener(this);

            String act = bean.getCardStatusButton();
            // Shown only for an enabled card with a non-empty label; INVISIBLE keeps the button's
            // space in the row.
            if (bean.isEnable() && !TextUtils.isEmpty(act)) {
                tvAction.setText(act);
                tvAction.setVisibility(View.VISIBLE);
            } else tvAction.setVisibility(View.INVISIBLE);

            tvStatus.setText(bean.getCardStatusDes());
            // Normal cards use text_02 and all others text_04.
            if (bean.isNormalStatus()) tvStatus.setTextColor(tvStatus.getResources().getColor(R.color.text_02));
            else tvStatus.setTextColor(tvStatus.getResources().getColor(R.color.text_04));
        }
    }

    @Override
    public void onClick(View v) {
        if (mOnCardClickListener != null) {
            GeneralCardInfo info = (GeneralCardInfo) v.getTag();
            // Items without an id are dropped silently.
            if (info != null && !TextUtils.isEmpty(info.getId())) {
                mOnCardClickListener.onCardClick(info);
            }
        }
    }

}
