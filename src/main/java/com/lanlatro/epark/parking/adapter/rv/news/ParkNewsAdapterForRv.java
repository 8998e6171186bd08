/*
 * Adapter for parking news articles with one registered delegate, which accepts every item, so
 * each article gets the news row layout.
 */
package com.lanlatro.epark.parking.adapter.rv.news;

import android.content.Context;

import com.lanlatro.epark.http.mode.ParkConsuInfo;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

public class ParkNewsAdapterForRv extends MultiItemTypeAdapter<ParkConsuInfo> {

    public ParkNewsAdapterForRv(Context context, List<ParkConsuInfo> datas) {
        super(context, datas);

        addItemViewDelegate(new ItemOneParkNewsFroRv());
    }
}
