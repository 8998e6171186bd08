/*
 * Renders one contribution record as a row showing its section and berth, its apply time and its
 * formatted price; its type check accepts every item.
 */
package com.lanlatro.epark.parking.adapter.rv.contribute;

import com.lanlatro.epark.R;
import com.lanlatro.epark.parking.entity.ResContributeRecord;
import com.lanlatro.epark.util.MathsUtil;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class ItemContributeContentFroRv implements ItemViewDelegate<ResContributeRecord> {

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_contribute_record;
    }

    @Override
    public boolean isForViewType(ResContributeRecord item, int position) {
        return true;
    }

    @Override
    public void convert(ViewHolder holder, ResContributeRecord resContributeRecord, int position) {
        // Builds "sectionname(berthcode)", so section A and berth 12 give "A(12)". String.concat
        // throws on a null argument, so both fields must be set.
        holder.setText(R.id.tv_contribute_history_businesstype,
                "".concat(resContributeRecord.sectionname).
                        concat("(").concat(resContributeRecord.berthcode).concat(")"));

        holder.setText(R.id.tv_contribute_history_date, resContributeRecord.applytime);

        // The amount text comes from MathsUtil.formatMoneyData and gets the 元 currency suffix
        // appended.
        holder.setText(R.id.tv_money_amount,
                MathsUtil.formatMoneyData(resContributeRecord.price).concat("元"));
    }
}
