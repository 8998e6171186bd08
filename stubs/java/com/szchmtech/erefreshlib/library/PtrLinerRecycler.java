/**
 * Stand-in for the maker's pull-to-refresh library (erefreshlib): pull-to-refresh around a vertical LinearLayout
 * that holds a RecyclerView ({@link #getPtrRecyclerView()}) filling the room the layout's own children (added
 * after it) leave.
 */
package com.szchmtech.erefreshlib.library;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class PtrLinerRecycler extends PullToRefreshBase<LinearLayout> {

    private RecyclerView mRecyclerView;

    public PtrLinerRecycler(Context context) {
        super(context);
    }

    public PtrLinerRecycler(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected LinearLayout createRefreshableView(Context context, AttributeSet attrs) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        mRecyclerView = new RecyclerView(context);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        layout.addView(mRecyclerView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        return layout;
    }

    public RecyclerView getPtrRecyclerView() {
        return mRecyclerView;
    }

    @Override
    protected boolean isReadyForPullStart() {
        return !PullToRefreshLinearLayout.canScroll(getRefreshableView(), -1);
    }

    @Override
    protected boolean isReadyForPullEnd() {
        return !PullToRefreshLinearLayout.canScroll(getRefreshableView(), 1);
    }
}
