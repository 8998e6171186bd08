/*
 * Base adapter for the reservation lists. It counts how many view type lookups resolve to
 * ReservedStopChildOneFroRv, and isZero reports whether none have happened since the last
 * resetCount. The count rises on each getItemViewType call, so it counts lookups, not distinct
 * rows, and callers must reset it before relying on it.
 */
package com.lanlatro.epark.parking.adapter.rv.rerservedstop;

import android.content.Context;

import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;

import java.util.List;

/*
 预约停车界面、申请界面、记录界面的适配器的基类
 */
public abstract class ReservedBaseAdapterForRv<T> extends MultiItemTypeAdapter<T> {

    /**
     * Public and mutable; it changes only through getItemViewType and resetCount in this class.
     */
    public int count;

    public ReservedBaseAdapterForRv(Context context, List<T> datas) {
        super(context, datas);
    }

    @Override
    public int getItemViewType(int position) {
        int viewType = super.getItemViewType(position);

        ItemViewDelegate delegate =  mItemViewDelegateManager.getItemViewDelegate(viewType);

        // 统计子级Item的数量
        if (delegate instanceof ReservedStopChildOneFroRv) {
            count++;
        }
        return viewType;
    }

    /**
     * True when no child row lookup has been counted; a negative count set from outside also
     * counts as zero.
     */
    public boolean isZero(){
        return (count <= 0);
    }

    public void resetCount() {
        count = 0;
    }

}
