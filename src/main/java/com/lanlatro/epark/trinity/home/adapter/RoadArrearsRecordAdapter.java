/*
 * Binds each arrears record row: the parking area with the berth code in parentheses as the title,
 * the out time as a date, and the actual payment with a currency suffix.
 */
package com.lanlatro.epark.trinity.home.adapter;

import android.content.Context;

import com.lanlatro.epark.R;
import com.lanlatro.epark.trinity.entity.ResArrearsRecord;
import com.lanlatro.epark.util.DateDeserializer;
import com.lanlatro.epark.util.MathsUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class RoadArrearsRecordAdapter extends CommonAdapter<ResArrearsRecord> {

    public RoadArrearsRecordAdapter(Context context, List<ResArrearsRecord> datas) {
        super(context, datas);
    }

    @Override
    protected void convert(ViewHolder holder, ResArrearsRecord item, int position) {
        // Null parts become empty strings, so an area "A" with a null berth code shows as "A()".
        holder.setText(R.id.item_arrears_title, (item.parkingarea!=null?item.parkingarea:"").concat("(").concat(item.berthcode!=null?item.berthcode:"").concat(")"));
        holder.setText(R.id.item_arrears_date, DateDeserializer.longDateToStr2(item.outtime));
        holder.setText(R.id.item_arrears_amount, MathsUtil.formatMoneyData(item.actualpay).concat("元"));
    }

    @Override
    protected int getItemViewLayoutId() {
        return R.layout.item_arrears_record_road;
    }

}
