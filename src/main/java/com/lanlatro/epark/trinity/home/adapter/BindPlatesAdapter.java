/*
 * Shows the bound plates as a RecyclerView list in which every row except the last is a plate and
 * the last row is the bind-plate button. Two delegates share the same data list, and each picks
 * its rows by position. The over-limit state goes in through onOverBindPlatesCount and is stored
 * in the button delegate, which reads it when that row is next bound.
 */
package com.lanlatro.epark.trinity.home.adapter;

import android.content.Context;
import android.view.View;

import com.lanlatro.epark.http.mode.trinity.BindCarInfo;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class BindPlatesAdapter extends MultiItemTypeAdapter<BindCarInfo> {
    BindPlatesGoItemView mBindPlatesGoItemView;
    BindPlatesItemView mBindPlatesItemView;

    public BindPlatesAdapter(Context context, List<BindCarInfo> data) {
        super(context, data);
        // Both delegates hold the same list, so their position checks follow later changes to it.
        // The fields are kept so that the subclass constructor and onOverBindPlatesCount can reach
        // the delegates.
        addItemViewDelegate(mBindPlatesGoItemView = new BindPlatesGoItemView(data));
        addItemViewDelegate(mBindPlatesItemView = BindPlatesItemView.get(data));
    }

    @Override
    public void onViewHolderCreated(ViewHolder holder, View itemView) {
        super.onViewHolderCreated(holder, itemView);
        // 根据需求调整单个列表项的LayoutParams
        itemView.setLayoutParams(itemView.getLayoutParams());
    }

    /**
     * 是否绑定数量超出
     * @param over
     */
    public void onOverBindPlatesCount(boolean over, int maxCount, int bindCount) {
        if(mBindPlatesGoItemView != null){
            // This only stores the values, so the button row shows them only after it is bound
            // again.
            mBindPlatesGoItemView.onOverBindPlatesCount(over, maxCount, bindCount);
        }
    }
}
