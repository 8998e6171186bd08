/*
 * Multi-type RecyclerView adapter over a list of ScanDetailEntity rows whose constructor passes
 * the context and list to MultiItemTypeAdapter, then registers ItemOneScanDetailFroRv as its one
 * delegate.
 */
package com.lanlatro.epark.parking.adapter.rv.scan;

import android.content.Context;

import com.lanlatro.epark.parking.entity.ScanDetailEntity;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

public class ScanDetailAdapterForRv extends MultiItemTypeAdapter<ScanDetailEntity> {
    public ScanDetailAdapterForRv(Context context, List<ScanDetailEntity> datas) {
        super(context, datas);
        addItemViewDelegate(new ItemOneScanDetailFroRv());

    }
}
