/*
 * Delegate that supplies the shared empty-view layout for car life entries; its type check answers
 * false for every item, and its convert body writes nothing to the holder.
 */
package com.lanlatro.epark.parking.adapter.rv.carlife;

import com.lanlatro.epark.R;
import com.lanlatro.epark.parking.entity.ResCarLifeListInfo;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class CarLifeItemEmptyForRv implements ItemViewDelegate<ResCarLifeListInfo> {


    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_empty_view;
    }

    @Override
    public boolean isForViewType(ResCarLifeListInfo item, int position) {
        return false;
    }

    @Override
    public void convert(ViewHolder holder, ResCarLifeListInfo resCarLifeListInfo, int position) {


    }



}
