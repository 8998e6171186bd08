/*
 * Adapter for contribution records; it registers the record-row delegate and then the empty
 * delegate, and each delegate's type check makes the per-item choice.
 */
package com.lanlatro.epark.parking.adapter.rv.contribute;

import android.content.Context;

import com.lanlatro.epark.parking.entity.ResContributeRecord;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

public class ContributeAdapterForRv extends MultiItemTypeAdapter<ResContributeRecord> {

    public ContributeAdapterForRv(Context context, List<ResContributeRecord> resContributeRecords) {
        super(context, resContributeRecords);

        addItemViewDelegate(new ItemContributeContentFroRv());
        addItemViewDelegate(new ItemEmptyContributeForRv());
    }
}
