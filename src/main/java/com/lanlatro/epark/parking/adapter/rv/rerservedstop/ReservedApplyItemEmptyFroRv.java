/*
 * Delegate whose layout is item_empty_view and whose convert writes nothing, so any row it binds
 * has no content.
 */
package com.lanlatro.epark.parking.adapter.rv.rerservedstop;

import com.lanlatro.epark.R;
import com.lanlatro.epark.http.mode.ResCarPlate;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/*
 不可见的空Item布局
 */
public class ReservedApplyItemEmptyFroRv implements ItemViewDelegate<ResCarPlate> {

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_empty_view;
    }

    @Override
    public boolean isForViewType(ResCarPlate item, int position) {
        // Returns false for every item, so type matching never picks this delegate.
        return false;
    }

    @Override
    public void convert(ViewHolder holder, ResCarPlate carInfo, int position) {
    }

}
