/*
 * Pull-to-refresh list whose scrolling child is a SwipeRecyclerView; the constructors only pass
 * through to PullToRefreshRecyclerView.
 */
package com.lanlatro.epark.trinity.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.lanlatro.epark.R;
import com.szchmtech.erefreshlib.library.PullToRefreshBase;
import com.szchmtech.erefreshlib.library.PullToRefreshRecyclerView;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class PullToRefreshRecyclerViewMenu extends PullToRefreshRecyclerView {

    public PullToRefreshRecyclerViewMenu(Context context) {
        super(context);
    }

    public PullToRefreshRecyclerViewMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullToRefreshRecyclerViewMenu(Context context, PullToRefreshBase.Mode mode) {
        super(context, mode);
    }

    public PullToRefreshRecyclerViewMenu(Context context, PullToRefreshBase.Mode mode, PullToRefreshBase.AnimationStyle animStyle) {
        super(context, mode, animStyle);
    }

    /**
     * Factory the base class calls to build its inner list; a SwipeRecyclerView still satisfies
     * the RecyclerView return type.
     */
    @Override
    protected RecyclerView createRefreshableView(Context context, AttributeSet attrs) {

        RecyclerView recyclerView;
        // Passing attrs lets attributes declared on this layout reach the inner list.
        recyclerView = new SwipeRecyclerView(context, attrs);
        // A fixed id lets callers find the inner list by R.id.recyclerview and lets the view
        // system save and restore its state.
        recyclerView.setId(R.id.recyclerview);
        return recyclerView;
    }


}
