/**
 * Stand-in for the maker's pull-to-refresh library (erefreshlib): pull-to-refresh around a RecyclerView.
 */
package com.szchmtech.erefreshlib.library;

import android.content.Context;
import android.util.AttributeSet;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public class PullToRefreshRecyclerView extends PullToRefreshBase<RecyclerView> {

    public PullToRefreshRecyclerView(Context context) {
        super(context);
    }

    public PullToRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullToRefreshRecyclerView(Context context, Mode mode) {
        super(context, mode);
    }

    public PullToRefreshRecyclerView(Context context, Mode mode, AnimationStyle animStyle) {
        super(context, mode, animStyle);
    }

    @Override
    protected RecyclerView createRefreshableView(Context context, AttributeSet attrs) {
        RecyclerView recyclerView = new RecyclerView(context);
        // A vertical list until the app sets its own layout manager.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        return recyclerView;
    }
}
