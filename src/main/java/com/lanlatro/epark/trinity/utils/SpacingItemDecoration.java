/*
 * Adds spacing around RecyclerView items, optionally converting the value between px and dp by
 * display density. In a grid, every column gap and both outer edges come out the same width, the
 * first row gets top spacing and every item gets bottom spacing. In a linear list, four flags
 * decide which sides get spacing, and only the first item gets the leading side, so gaps are not
 * doubled. Other layout managers get the default offsets.
 */
package com.lanlatro.epark.trinity.utils;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Item 间距定义
 */


public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * 不进行换算
     */
    private static final int TYPE_NONE = 0;
    /**
     * 数值单位 像素
     */
    public static final int TYPE_PX_TO_DP = 1;
    /**
     * 数值单位 dp
     */
    public static final int TYPE_DP_TO_PX = 2;


    /**
     * The raw value as passed in; it is converted on each getItemOffsets call according to type.
     */
    private int spacing;
    private int type;
    private boolean left, top, right, bottom;

    public SpacingItemDecoration(int spacing) {
        this(spacing, TYPE_NONE);
    }

    public SpacingItemDecoration(int spacing, int type) {
        this(spacing, type, true, true);
    }

    /**
     * horizontal sets both left and right; vertical sets both top and bottom.
     */
    public SpacingItemDecoration(int spacing, int type, boolean horizontal, boolean vertical) {
        this(spacing, type, horizontal, vertical, horizontal, vertical);
    }

    public SpacingItemDecoration(int spacing, int type, boolean left, boolean top, boolean right, boolean bottom) {
        this.spacing = spacing;
        this.type = type;
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        // GridLayoutManager is tested first because it is itself a LinearLayoutManager. The side
        // flags are not consulted in the grid branch.
        if (layoutManager instanceof GridLayoutManager) {
            int spacing = getSpacing(parent.getContext());
            int childLayoutPosition = parent.getChildLayoutPosition(view);

            GridLayoutManager layoutManager1 = (GridLayoutManager) layoutManager;
            int spanCount = layoutManager1.getSpanCount();
            int column = layoutManager1.getSpanSizeLookup().getSpanIndex(childLayoutPosition, spanCount);//当前项所在列
            int groupIndex = layoutManager1.getSpanSizeLookup().getSpanGroupIndex(childLayoutPosition, spanCount);//当前项属于第几行
            int size = layoutManager1.getSpanSizeLookup().getSpanSize(childLayoutPosition);//当前项占用的格子数

            // Example with spacing 30 and spanCount 3: columns 0, 1 and 2 get left 30, 20, 10 and
            // right 10, 20, 30, so each gap between neighbours and each outer edge totals 30.
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + size) * spacing / spanCount;

            if (groupIndex == 0) {
                outRect.top = spacing;
            }

            // Bottom spacing on every item plus top spacing only on row 0 leaves one spacing
            // between rows.
            outRect.bottom = spacing;

        } else if (layoutManager instanceof LinearLayoutManager) {
            int spacing = getSpacing(parent.getContext());

            int childLayoutPosition = parent.getChildLayoutPosition(view);
            LinearLayoutManager manager = (LinearLayoutManager) layoutManager;
            // In a vertical list, only position 0 takes the top flag, so later gaps come from the
            // previous item's bottom. In a horizontal list, only position 0 takes the left flag,
            // so later gaps come from the previous item's right.
            if (manager.getOrientation() == LinearLayoutManager.VERTICAL) {
                //列表
                if (childLayoutPosition == 0)
                    outRect.set(left ? spacing : 0, top ? spacing : 0,
                            right ? spacing : 0, bottom ? spacing : 0);
                else
                    outRect.set(left ? spacing : 0, 0,
                            right ? spacing : 0, bottom ? spacing : 0);
            } else {
                //横向
                if (childLayoutPosition == 0)
                    outRect.set(left ? spacing : 0, top ? spacing : 0,
                            right ? spacing : 0, bottom ? spacing : 0);
                else
                    outRect.set(0, top ? spacing : 0,
                            right ? spacing : 0, bottom ? spacing : 0);
            }
        } else {
            super.getItemOffsets(outRect, view, parent, state);
        }

    }

    private int getSpacing(Context context) {
        // Any type other than the two public constants returns the value unchanged. At density 2,
        // a value of 30 becomes (int) 15.5 = 15 with TYPE_PX_TO_DP and (int) 60.5 = 60 with
        // TYPE_DP_TO_PX.
        if (TYPE_PX_TO_DP == type) {
            return px2dp(context, spacing);
        } else if (TYPE_DP_TO_PX == type) {
            return dp2px(context, spacing);
        }
        return spacing;
    }

    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
     */
    private int px2dp(Context context, int pxValue) {
        // Adding 0.5 before truncating rounds positive results to the nearest integer.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    private int dp2px(Context context, int dipValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }


}
