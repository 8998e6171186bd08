/*
 * Delegate that supplies the shared empty-view layout for car life detail entries; its type check
 * returns false for every item, and convert leaves the holder untouched.
 */
package com.lanlatro.epark.parking.adapter.rv.carlife;

import com.lanlatro.epark.R;
import com.lanlatro.epark.parking.entity.ResCarLifeDetailtInfo;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class CarLifeOneListItemEmptyForRv implements ItemViewDelegate<ResCarLifeDetailtInfo> {
    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_empty_view;
    }

    @Override
    public boolean isForViewType(ResCarLifeDetailtInfo item, int position) {
        return false;
    }

    @Override
    public void convert(ViewHolder holder, ResCarLifeDetailtInfo resCarLifeDetailtInfo, int position) {


    }
}
