/*
 * Multi-type adapter with a single delegate that draws each parking lot row; the click listener is
 * passed through for the row's booking button.
 */
package com.lanlatro.epark.reservedparkingspace.adapter;

import android.content.Context;

import com.lanlatro.epark.reservedparkingspace.entity.PloListEntitiy;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

public class PloListAdapter extends MultiItemTypeAdapter<PloListEntitiy> {

    /**
     * 构造
     */
    public PloListAdapter(Context context, List<PloListEntitiy> data, OnItemClickListener onItemClickListener) {
        super(context, data);
        //外面点击事件
        addItemViewDelegate(new PloListItemFroRv(onItemClickListener));

    }


}
