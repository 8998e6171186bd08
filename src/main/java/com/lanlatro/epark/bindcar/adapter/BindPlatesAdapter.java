/*
 * Shows a list of BindCarInfo rows through two delegates that split the positions: the last
 * position is drawn by BindPlatesGoItemView as a bind-button row and every other position by
 * BindPlatesItemView as a plate row. The adapter also passes the binding-limit state on to the
 * button delegate.
 */
package com.lanlatro.epark.bindcar.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.lanlatro.epark.http.mode.trinity.BindCarInfo;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class BindPlatesAdapter extends MultiItemTypeAdapter<BindCarInfo> {

    /**
     * Kept so onOverBindPlatesCount can reach the button delegate after construction.
     */
    BindPlatesGoItemView mBindPlatesGoItemView;
    BindPlatesItemView mBindPlatesItemView;

    public BindPlatesAdapter(Context context, List<BindCarInfo> mDatas) {
        super(context, mDatas);
        addItemViewDelegate(mBindPlatesGoItemView = new BindPlatesGoItemView(mDatas));
        // Built through the get factory, which may hand back a replacement object; both delegates
        // get the same list, so their position checks agree.
        addItemViewDelegate(mBindPlatesItemView = BindPlatesItemView.get(mDatas));
    }

    @Override
    public void onViewHolderCreated(ViewHolder holder, View itemView) {
        super.onViewHolderCreated(holder, itemView);
        ViewGroup.LayoutParams lp = itemView.getLayoutParams();
        itemView.setLayoutParams(lp);
    }

    /**
     * Only stores the state in the delegate; the button row shows it once it is bound again, for
     * example after notifyItemChanged on the last position.
     */
    public void onOverBindPlatesCount(boolean isOver, int maxCount, int bindCount) {
        if (mBindPlatesGoItemView != null) {
            mBindPlatesGoItemView.onOverBindPlatesCount(isOver, maxCount, bindCount);
        }
    }

}
