/*
 * Reserves room to the right of and below each grid cell in getItemOffsets, then paints the
 * divider drawable into that room in onDraw. Both paths share getSpanCount, isLastColumn and
 * isLastRow, so the space kept and the lines drawn agree on which cells end a row or column. A
 * layout manager other than a grid or staggered grid counts as one span. Without a drawable, no
 * room is kept and nothing is drawn.
 */
package com.lanlatro.epark.main.adapter.rv.parkfrag;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

/**
 * Draws the divider drawable between the cells of a grid: a line under every row but the last and
 * a line right of every column but the last.
 */
public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * May be null when the theme defines no listDivider; onDraw, getItemOffsets and the size
     * helpers each check for that.
     */
    private final Drawable mDivider;

    /**
     * Uses the theme's list divider.
     */
    public DividerGridItemDecoration(Context context) {
        // Reads only the listDivider attribute; the TypedArray is recycled at once since only the
        // drawable is kept.
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        mDivider = a.getDrawable(0);
        a.recycle();
    }

    public DividerGridItemDecoration(Drawable divider) {
        mDivider = divider;
    }

    private int dividerWidth() {
        // A drawable without an intrinsic size reports -1, so the size is clamped to 0 to keep
        // offsets and bounds from going negative.
        return mDivider == null ? 0 : Math.max(mDivider.getIntrinsicWidth(), 0);
    }

    private int dividerHeight() {
        return mDivider == null ? 0 : Math.max(mDivider.getIntrinsicHeight(), 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mDivider == null) return;
        int spanCount = getSpanCount(parent);
        int childCount = parent.getChildCount();
        // Without an adapter, the number of attached children is used as the item count.
        int itemCount = parent.getAdapter() == null ? childCount : parent.getAdapter().getItemCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int position = parent.getChildAdapterPosition(child);
            // A child being removed has no adapter position and is skipped.
            if (position == RecyclerView.NO_POSITION) continue;
            // Line under the cell, across the cell and the vertical line beside it.
            if (!isLastRow(position, spanCount, itemCount)) {
                int left = child.getLeft() - params.leftMargin;
                // Widened by the divider width so the horizontal line also covers the gap beside
                // the vertical line, leaving no hole where they cross.
                int right = child.getRight() + params.rightMargin + dividerWidth();
                int top = child.getBottom() + params.bottomMargin;
                mDivider.setBounds(left, top, right, top + dividerHeight());
                mDivider.draw(c);
            }
            // Line right of the cell.
            if (!isLastColumn(position, spanCount)) {
                int top = child.getTop() - params.topMargin;
                int bottom = child.getBottom() + params.bottomMargin;
                int left = child.getRight() + params.rightMargin;
                mDivider.setBounds(left, top, left + dividerWidth(), bottom);
                mDivider.draw(c);
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // An unplaced view or a missing divider gets zero offsets, so no room is reserved.
        if (position == RecyclerView.NO_POSITION || mDivider == null) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        int spanCount = getSpanCount(parent);
        int itemCount = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        int right = isLastColumn(position, spanCount) ? 0 : dividerWidth();
        int bottom = isLastRow(position, spanCount, itemCount) ? 0 : dividerHeight();
        outRect.set(0, 0, right, bottom);
    }

    private int getSpanCount(RecyclerView parent) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            return ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            return ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        }
        return 1;
    }

    private boolean isLastColumn(int position, int spanCount) {
        // Counts positions as one span per item; for example, with 3 spans, positions 2, 5 and 8
        // end their rows.
        return (position + 1) % spanCount == 0;
    }

    private boolean isLastRow(int position, int spanCount, int itemCount) {
        // Example: 7 items in 3 spans gives 7 % 3 = 1, so lastRowStart is 6 and only position 6 is
        // in the last row; 6 items give remainder 0, lastRowStart 3, so positions 3 to 5 are.
        int lastRowStart = itemCount - (itemCount % spanCount == 0 ? spanCount : itemCount % spanCount);
        return position >= lastRowStart;
    }
}
