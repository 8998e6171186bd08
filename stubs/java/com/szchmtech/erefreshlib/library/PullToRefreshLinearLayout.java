/**
 * Stand-in for the maker's pull-to-refresh library (erefreshlib): pull-to-refresh around a vertical LinearLayout
 * that holds the layout's children (e.g. a RecyclerView); it is at its start (end) when none of them can scroll
 * further up (down).
 */
package com.szchmtech.erefreshlib.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class PullToRefreshLinearLayout extends PullToRefreshBase<LinearLayout> {

    public PullToRefreshLinearLayout(Context context) {
        super(context);
    }

    public PullToRefreshLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullToRefreshLinearLayout(Context context, Mode mode) {
        super(context, mode);
    }

    public PullToRefreshLinearLayout(Context context, Mode mode, AnimationStyle animStyle) {
        super(context, mode, animStyle);
    }

    @Override
    protected LinearLayout createRefreshableView(Context context, AttributeSet attrs) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        return layout;
    }

    @Override
    protected boolean isReadyForPullStart() {
        return !canScroll(getRefreshableView(), -1);
    }

    @Override
    protected boolean isReadyForPullEnd() {
        return !canScroll(getRefreshableView(), 1);
    }

    static boolean canScroll(ViewGroup group, int direction) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child.getVisibility() != VISIBLE) continue;
            if (child.canScrollVertically(direction)) return true;
            if (child instanceof ViewGroup && canScroll((ViewGroup) child, direction)) return true;
        }
        return false;
    }
}
