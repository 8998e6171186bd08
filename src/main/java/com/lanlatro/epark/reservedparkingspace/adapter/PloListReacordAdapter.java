/*
 * Multi-type adapter for booking records that registers a single PloListRecordItemFroRv delegate
 * and hands it the caller's click listener.
 */
package com.lanlatro.epark.reservedparkingspace.adapter;

import android.content.Context;

import com.lanlatro.epark.reservedparkingspace.entity.RecordItemEntity;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

public class PloListReacordAdapter extends MultiItemTypeAdapter<RecordItemEntity> {

    /**
     * 构造
     */
    public PloListReacordAdapter(Context context, List<RecordItemEntity> data, OnItemClickListener onItemClickListener) {
        super(context, data);
        // The click listener reaches the rows only through this delegate.
        addItemViewDelegate(new PloListRecordItemFroRv(onItemClickListener));
    }


}
