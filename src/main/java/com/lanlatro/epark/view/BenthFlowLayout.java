/*
 * A flow layout for discount tags. addTextViewDrawble rebuilds the children as framed orange text
 * views. onMeasure walks them to count the lines needed at the given width, and onLayout repeats
 * the same wrapping to place them. Both passes skip GONE children and keep one spacing gap between
 * tags and between lines. Their wrap tests must stay in step, or the laid-out lines will not match
 * the measured height.
 */
package com.lanlatro.epark.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanlatro.epark.http.entity.RoadDataModel;

import java.util.List;

/**
 * The discount tags of a road or lot: one framed tag per discount text, laid out left to right and
 * wrapped onto further lines when a line is full.
 */
public class BenthFlowLayout extends ViewGroup {

    private static final int TAG_COLOR = Color.parseColor("#FF7F2E");

    private final int spacing;

    public BenthFlowLayout(Context context) {
        this(context, null);
    }

    public BenthFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BenthFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // One 6 dp gap in pixels, used both horizontally between tags and vertically between
        // lines.
        spacing = dp(6);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * Replaces the tags with one per discount that has a text.
     */
    public void addTextViewDrawble(Context context, List<RoadDataModel.DataEntity.DiscountInfo> discounts) {
        removeAllViews();
        if (discounts == null) return;
        for (RoadDataModel.DataEntity.DiscountInfo info : discounts) {
            // Null entries and discounts without a text get no tag.
            if (info == null || TextUtils.isEmpty(info.discountdesc)) continue;
            TextView tag = new TextView(context);
            tag.setText(info.discountdesc);
            tag.setTextColor(TAG_COLOR);
            tag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            tag.setPadding(dp(6), dp(2), dp(6), dp(2));
            GradientDrawable frame = new GradientDrawable();
            frame.setCornerRadius(dp(2));
            // The stroke is at least 1 px, because 0.5 dp rounds down to 0 at densities below 2
            // (for example, 0.75 at density 1.5).
            frame.setStroke(Math.max(1, dp(0.5f)), TAG_COLOR);
            tag.setBackground(frame);
            addView(tag, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // With an UNSPECIFIED width there is no limit, so all tags stay on one line.
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0, lineHeight = 0, usedWidth = 0, totalHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int cw = child.getMeasuredWidth(), ch = child.getMeasuredHeight();
            // The line must be non-empty before it can wrap, so a tag wider than the whole line
            // still gets a line of its own. For example, with maxWidth 300 and spacing 9, a line
            // at 200 plus a 100 px tag gives 309, so that tag starts a new line.
            if (lineWidth > 0 && lineWidth + spacing + cw > maxWidth) {
                usedWidth = Math.max(usedWidth, lineWidth);
                totalHeight += lineHeight + spacing;
                lineWidth = cw;
                lineHeight = ch;
            } else {
                lineWidth += (lineWidth > 0 ? spacing : 0) + cw;
                lineHeight = Math.max(lineHeight, ch);
            }
        }
        usedWidth = Math.max(usedWidth, lineWidth);
        // The last line is added after the loop, with no spacing below it.
        totalHeight += lineHeight;
        // resolveSize keeps the content size under AT_MOST up to the limit, and takes the given
        // size under EXACTLY.
        int width = resolveSize(usedWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(totalHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The right content edge, measured in the view's own coordinates.
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft(), y = getPaddingTop(), lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            int cw = child.getMeasuredWidth(), ch = child.getMeasuredHeight();
            // This is the same test as in onMeasure, because x already includes one gap: x + cw >
            // maxRight is the same as lineWidth + spacing + cw > maxWidth.
            if (x > getPaddingLeft() && x + cw > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + spacing;
                lineHeight = 0;
            }
            child.layout(x, y, x + cw, y + ch);
            // x moves past the tag plus one gap, which is the gap the wrap test above relies on.
            x += cw + spacing;
            lineHeight = Math.max(lineHeight, ch);
        }
    }
}
