/*
 * Lets a caller add up the heights of the children this RecyclerView has laid out. After every
 * layout pass it walks the attached child views and passes each one's measured height and vertical
 * margins to a registered listener, which decides per child whether it counts. It then reports the
 * totals. Nothing is measured until a listener is set.
 */
package com.lanlatro.epark.trinity.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class CustomRecyclerView extends RecyclerView {
    public CustomRecyclerView(Context context) {
        super(context);
    }

    public CustomRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Runs after the superclass has laid out the children, so the heights read below are those
        // of this pass.
        onChildHeightChanged();
    }

    /**
     * With a LinearLayoutManager, totals are only reported while adapter item 0 is the first
     * visible one, so the sum always starts from the top of the list; other layout managers are
     * not checked. Only attached children are counted, not the whole adapter.
     */
    private void onChildHeightChanged() {
        if (mOnChildHeightListener != null) {
            LayoutManager layoutManager = getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager && ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition() != 0)
                return;
            final int count = getChildCount();
            int totalHeight = 0;
            int totalMargin = 0;
            for (int index = 0; index < count; index++) {
                View childView = getChildAt(index);
                int height = 0;
                int margin = 0;
                ViewGroup.LayoutParams layoutParams = childView.getLayoutParams();
                // Margins count only for layout params that carry them; otherwise the margin stays
                // 0.
                if (layoutParams instanceof MarginLayoutParams) {
                    margin = ((MarginLayoutParams) layoutParams).topMargin + ((MarginLayoutParams) layoutParams).bottomMargin;
                }
                height = childView.getMeasuredHeight();
                if (mOnChildHeightListener.OnChildHeight(this, index, height, margin)) {
                    totalHeight += height;
                    totalMargin += margin;
                }
            }
            mOnChildHeightListener.OnChildHeightComplete(this, totalHeight, totalMargin);
        }
    }

    private OnChildHeightListener mOnChildHeightListener;

    public void setOnChildHeightListener(OnChildHeightListener onChildHeightListener) {
        mOnChildHeightListener = onChildHeightListener;
    }

    public interface OnChildHeightListener {

        boolean OnChildHeight(RecyclerView recyclerView, int index, int height, int margin);

        void OnChildHeightComplete(RecyclerView recyclerView, int totalHeight, int totalMargin);
    }
}
