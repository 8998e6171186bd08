/*
 * Gives RecyclerView items in a GridLayoutManager margins that depend on whether an item fills its
 * whole row, and paints a rounded, colored rectangle behind them. getItemOffsets widens the side
 * offsets for partial-width items and adds extra top space where rows switch between full-width
 * and partial-width items, carrying a hasSpace flag from one call to the next. onDraw expands each
 * child's bounds by the same vertical spacing and stretches the rectangle toward its row
 * neighbour, so adjacent items share one background. Other layout managers get the default offsets
 * and no drawing.
 */
package com.lanlatro.epark.trinity.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * RecyclerView item ItemDecoration 定义
 */


public class MineItemView2Decoration extends RecyclerView.ItemDecoration {

    private int mSpace;//左右间距
    private int mGridSpace;//两个表格间间距（Grid分格间间距）
    private int mDrawableSpace;//上下间距
    private Drawable mDrawable;
    /**
     * This state is shared across getItemOffsets calls: the first item of a row sets it and later
     * items in that row read it, so its value depends on the order of those calls. It is reset on
     * the first row and on the last item.
     */
    private boolean hasSpace;// 是否加间距

    /**
     * Every size is converted from dp once, using the display density of the given context;
     * colorId is the color resource that paints the background.
     */
    public MineItemView2Decoration(Context context, int colorId) {
        this.mSpace = dp2px(context, 16);
        this.mGridSpace = dp2px(context, 24);
        this.mDrawableSpace = dp2px(context, 14);
        int radiu = dp2px(context, 8);
        // Eight radii give an x and y pair for each of the four corners, all 8dp.
        float[] outerR = new float[]{radiu, radiu, radiu, radiu, radiu, radiu, radiu, radiu};
        RoundRectShape rr = new RoundRectShape(outerR, null, null);
        ShapeDrawable drawable = new ShapeDrawable(rr);
        drawable.getPaint().setColor(context.getResources().getColor(colorId));
        mDrawable = drawable;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        RecyclerView.LayoutManager mLayoutManager = parent.getLayoutManager();
        if (mLayoutManager instanceof GridLayoutManager) {
            GridLayoutManager layoutManager = (GridLayoutManager) mLayoutManager;

            int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                // The child at index 0 gets no background. The child index i is also what the span
                // lookups below receive as the position.
                if (i != 0) {
                    View view = parent.getChildAt(i);
                    RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();

                    int left = view.getLeft() - params.leftMargin;
                    int right = view.getRight() + params.rightMargin;
                    // The rectangle extends mDrawableSpace above and below the child, in addition
                    // to its margins.
                    int top = view.getTop() - params.topMargin - mDrawableSpace;
                    int bottom = view.getBottom() + params.bottomMargin + mDrawableSpace;

                    int itemCount = parent.getAdapter().getItemCount();
                    int spanCount = layoutManager.getSpanCount();

                    int spanSize = layoutManager.getSpanSizeLookup().getSpanSize(i);
                    // A partial-width item that starts in column 0 has its rectangle pushed left
                    // by mGridSpace.
                    if (layoutManager.getSpanSizeLookup().getSpanIndex(i, spanCount) == 0 && spanSize < spanCount) {
                        left = left - mGridSpace;
                    }

                    if (i + 1 < itemCount) {
                        // If the next position is in the same row, the rectangle reaches 2 *
                        // mDrawableSpace past the right edge toward it. Otherwise a partial-width
                        // item's rectangle runs to the parent's inner right edge, less mSpace.
                        if (layoutManager.getSpanSizeLookup().getSpanGroupIndex(i, spanCount) == layoutManager.getSpanSizeLookup().getSpanGroupIndex(i + 1, spanCount)) {
                            //同一组列
                            right = right + mDrawableSpace * 2;
                        } else if (spanSize < spanCount) {
                            right = parent.getRight() - parent.getPaddingRight() - mSpace;
                        }
                    } else if (spanSize < spanCount) {
                        // 最后一项且非满行
                        right = parent.getRight() - parent.getPaddingRight() - mSpace;
                    }

                    mDrawable.setBounds(left, top, right, bottom);
                    mDrawable.draw(c);
                }
            }
        }

    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        RecyclerView.LayoutManager mLayoutManager = parent.getLayoutManager();

        if (mLayoutManager instanceof GridLayoutManager) {
            int itemCount = parent.getAdapter().getItemCount();
            int childLayoutPosition = parent.getChildLayoutPosition(view);

            GridLayoutManager layoutManager = (GridLayoutManager) mLayoutManager;
            int spanCount = layoutManager.getSpanCount();
            int column = layoutManager.getSpanSizeLookup().getSpanIndex(childLayoutPosition, spanCount);//当前项所在列
            int groupIndex = layoutManager.getSpanSizeLookup().getSpanGroupIndex(childLayoutPosition, spanCount);//当前项属于第几行
            int spanSize = layoutManager.getSpanSizeLookup().getSpanSize(childLayoutPosition);//当前项占用的格子数

            // Example at density 1 with spanCount 2: a half-width item uses space = 16 + 24 = 40.
            // Column 0 gets left 40 and right 1*40/2*2 - 40 = 0; column 1 gets left 40 - 40 = 0
            // and right 80 - 40 = 40. A full-width item gets 16 on both sides. Division happens
            // before doubling, so odd results round down.
            int space = mSpace;
            if (spanSize < spanCount) {
                space = space + mGridSpace;
                //设置左右间距
                outRect.left = space - column * space / spanCount * 2;
                outRect.right = (column + spanSize) * space / spanCount * 2 - space;
            } else {
                outRect.left = space - column * space / spanCount;
                outRect.right = (column + spanSize) * space / spanCount;
            }

            if (groupIndex == 0) {
                hasSpace = false;
                outRect.top = mSpace;
            } else {
                // This branch runs only when groupIndex is above 0, so position - 1 exists and its
                // row is compared with the current one.
                int preLastGroupIndex = layoutManager.getSpanSizeLookup().getSpanGroupIndex(childLayoutPosition - 1, spanCount);//上一项 属于 第几行
                if (groupIndex != preLastGroupIndex) {
                    int preSpanSize = layoutManager.getSpanSizeLookup().getSpanSize(childLayoutPosition - 1);//上一项占用的格子数

                    // Extra space is added only where a full-width item follows a partial-width
                    // one, or the reverse. At density 1 the top becomes 14 + 16 = 30 after the
                    // first row, and 14 * 2 + 16 = 44 after any later row.
                    hasSpace = spanSize == spanCount && preSpanSize < spanCount || preSpanSize == spanCount && spanSize < spanCount;
                    if (hasSpace) {
                        //与上一项不在同一组
                        if (preLastGroupIndex == 0) {
                            outRect.top = mDrawableSpace + mSpace;
                        } else {
                            outRect.top = mDrawableSpace * 2 + mSpace;
                        }
                    }
                } else if (hasSpace) {
                    //与上一项在同一组
                    outRect.top = mDrawableSpace + mSpace;
                }
            }

            // The last position gets bottom space of mSpace + mDrawableSpace and clears hasSpace
            // for the next layout pass.
            if (childLayoutPosition == itemCount - 1) {
                outRect.bottom = mSpace + mDrawableSpace;
                hasSpace = false;
            }
        } else {
            super.getItemOffsets(outRect, view, parent, state);
        }

    }

    /**
     * Multiplies by the display density and adds 0.5 before truncating, so 16 at density 3 gives
     * (int) 48.5 = 48.
     */
    private int dp2px(Context context, int pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue * scale + 0.5f);
    }
}
