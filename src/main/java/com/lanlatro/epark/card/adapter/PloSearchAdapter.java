/*
 * Fills one row per PloSearchInfo with the lot's name, address and distance. It adds no click
 * handling of its own.
 */
package com.lanlatro.epark.card.adapter;

import android.content.Context;

import com.lanlatro.epark.R;
import com.lanlatro.epark.entity.PloSearchInfo;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * @Description 停车场信息
 */

public class PloSearchAdapter extends CommonAdapter<PloSearchInfo> {

    public PloSearchAdapter(Context context, List<PloSearchInfo> datas){
        super(context, datas);
    }

    @Override
    protected int getItemViewLayoutId() {
        return R.layout.cz_item_plo_search;
    }

    @Override
    protected void convert(final ViewHolder holder, PloSearchInfo bean, int pos) {

        holder.setText(R.id.item_plo_search_name, bean.getPloname());
        holder.setText(R.id.item_plo_search_address, bean.getAddress());
        // The distance is shown exactly as the bean provides it, with no formatting or units added
        // here.
        holder.setText(R.id.item_plo_search_distance, bean.getDistance());

    }

}
