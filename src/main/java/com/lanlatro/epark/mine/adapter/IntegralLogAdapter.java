/*
 * Lists point log entries, each row showing the creation time formatted by
 * DateDeserializer.longDateToStr2, the entity's amount and its description.
 */
package com.lanlatro.epark.mine.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.lanlatro.epark.R;
import com.lanlatro.epark.mine.entity.IntegralLogEntity;
import com.lanlatro.epark.util.DateDeserializer;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class IntegralLogAdapter extends CommonAdapter<IntegralLogEntity> {
    public IntegralLogAdapter(Context context, List<IntegralLogEntity> datas) {
        super(context, datas);
    }


    @Override
    protected int getItemViewLayoutId() {
        return R.layout.item_integral_log;
    }

    @Override
    protected void convert(ViewHolder holder, IntegralLogEntity logInfo, int pos) {
        String date = DateDeserializer.longDateToStr2(logInfo.createtime);
        // Each setText call returns the holder so the calls can be chained; an empty or null
        // description shows as an empty string rather than leaving older text in a recycled row.
        holder.setText(R.id.tv_date, date)
                .setText(R.id.tv_amount, logInfo.getAmount())
                .setText(R.id.tv_log_type, TextUtils.isEmpty(logInfo.description) ? "" : logInfo.description);
    }


}
