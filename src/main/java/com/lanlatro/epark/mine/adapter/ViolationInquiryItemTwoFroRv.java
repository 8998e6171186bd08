/*
 * Fills one violation-inquiry row from an entity; isForViewType accepts every item, so it draws
 * all rows of any list it is registered in. Type 0 rows show the fixed label and the entry time,
 * and show the amount. Other rows show the type name and the creation time, and hide the amount.
 */
package com.lanlatro.epark.mine.adapter;

import android.text.TextUtils;

import com.lanlatro.epark.R;
import com.lanlatro.epark.mine.entity.ResViolationInquiryEntity;
import com.lanlatro.epark.util.DateDeserializer;
import com.lanlatro.epark.util.MathsUtil;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * 违章查询记录行：类型、车牌、路段、时间；欠费记录（type 0）另显示应缴金额
 */
public class ViolationInquiryItemTwoFroRv implements ItemViewDelegate<ResViolationInquiryEntity> {
    @Override
    public boolean isForViewType(ResViolationInquiryEntity entity, int position) {
        return true;
    }

    @Override
    public void convert(ViewHolder holder, ResViolationInquiryEntity entity, int position) {
        boolean isArrear = entity.getType() == 0;
        holder.setText(R.id.tx_violation_type, isArrear ? "欠费" : notNull(entity.getTypename()));
        holder.setText(R.id.tx_violation_carnum, notNull(entity.getCarnumber()));
        // The berth code is added after two spaces, so section "A" with berth "12" gives "A  12";
        // an empty code leaves the section text alone.
        String place = notNull(entity.getSectionname());
        if (!TextUtils.isEmpty(entity.getBerthcode())) {
            place = place + "  " + entity.getBerthcode();
        }
        holder.setText(R.id.tx_violation_place, place);
        long time = isArrear ? entity.getIntime() : entity.getCreatetime();
        // A time of zero or less leaves the field empty instead of formatting it.
        holder.setText(R.id.tx_violation_time, time > 0 ? DateDeserializer.longDateToStr3(time) : "");
        // Visibility is set on every bind because rows are recycled, so an amount shown by an
        // earlier type 0 row must not reappear.
        holder.setVisible(R.id.tx_violation_money, isArrear);
        if (isArrear) {
            holder.setText(R.id.tx_violation_money, MathsUtil.formatMoneyData(entity.getShouldpay()).concat("元"));
        }
    }

    /**
     * Guards setText against null fields by showing an empty string instead.
     */
    private static String notNull(String text) {
        return text != null ? text : "";
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_violation_inquiry;
    }
}
