/*
 * Measures and draws count dots in a row from a few fields; size and count setters call
 * notifyDataSetChanged, which re-measures and redraws. Dots are rounded rectangles with radius
 * half the shorter side, so equal sides give circles and a wider selected size turns the selected
 * dot into a pill. Positions outside 0..count-1 wrap around count when drawing.
 */
package com.lanlatro.epark.trinity.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 轮播指示器：一排圆点，当前位置的圆点用选中颜色与选中尺寸绘制。
 * Sizes are in dp. By default the dots are 6dp, the selected dot has the same size, and the gap
 * between dots equals the dot size.
 */
public class ViewIndicator extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    /**
     * Density is read once so dp setters convert to pixels without a lookup each time.
     */
    private final float mDensity;

    private int mCount;
    private int mPosition;
    /**
     * Stored in pixels, not dp.
     */
    private float mSize;
    private float mSelectWidth;
    private float mSelectHeight;
    private int mColorNormal = 0x66FFFFFF;
    private int mColorSelect = Color.WHITE;

    public ViewIndicator(Context context) {
        this(context, null);
    }

    public ViewIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mDensity = context.getResources().getDisplayMetrics().density;
        mSize = 6 * mDensity;
        mSelectWidth = mSize;
        mSelectHeight = mSize;
    }

    public int getCount() {
        return mCount;
    }

    public int getPosition() {
        return mPosition;
    }

    /**
     * 圆点个数；当前位置超出时回到 0
     */
    public void setCount(int count) {
        // A negative count is treated as 0.
        mCount = Math.max(count, 0);
        if (mPosition >= mCount) mPosition = 0;
        notifyDataSetChanged();
    }

    /**
     * 选中第 position 个圆点
     */
    public void to(int position) {
        // No range check here; getCurrent wraps the position when drawing.
        mPosition = position;
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        // requestLayout is needed because the measured width depends on count and sizes, not only
        // the drawing.
        requestLayout();
        invalidate();
    }

    /**
     * 圆点直径（dp），选中圆点同尺寸
     */
    public void setSize(int sizeDp) {
        mSize = sizeDp * mDensity;
        mSelectWidth = mSize;
        mSelectHeight = mSize;
        notifyDataSetChanged();
    }

    /**
     * 选中圆点的宽高，取自两个 integer 资源（dp）
     */
    public void setSizeSelectResources(int widthRes, int heightRes) {
        mSelectWidth = getResources().getInteger(widthRes) * mDensity;
        mSelectHeight = getResources().getInteger(heightRes) * mDensity;
        notifyDataSetChanged();
    }

    public void setDrawableColor(int normalColor, int selectColor) {
        mColorNormal = normalColor;
        mColorSelect = selectColor;
        // Colours don't change the size, so a redraw is enough.
        invalidate();
    }

    public void setDrawableColorResources(int normalColorRes, int selectColorRes) {
        setDrawableColor(getResources().getColor(normalColorRes), getResources().getColor(selectColorRes));
    }

    /**
     * 选中圆点用该颜色，其余圆点用该颜色的半透明色
     */
    public void setColorResourcesForAlpha(int colorRes) {
        int color = getResources().getColor(colorRes);
        // Keeps the RGB bits of the colour and replaces its alpha byte with 0x66 for the
        // unselected dots.
        setDrawableColor((color & 0x00FFFFFF) | 0x66000000, color);
    }

    private int getCurrent() {
        int count = getCount();
        int position = getPosition();
        // Wraps negative and large positions. Example: count 5, position -1 gives ((-1 % 5) + 5) %
        // 5 = 4; position 7 gives 2.
        return count > 0 ? ((position % count) + count) % count : 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getCount();
        // Each unselected dot is followed by a gap equal to mSize, hence 2 * mSize per dot.
        // Example: 6dp at density 2 is 12 px; count 5 gives 4 * 24 + 12 = 108 px.
        float contentWidth = count > 0 ? (count - 1) * mSize * 2 + mSelectWidth : 0;
        float contentHeight = Math.max(mSize, mSelectHeight);
        int w = (int) Math.ceil(contentWidth) + getPaddingLeft() + getPaddingRight();
        int h = (int) Math.ceil(contentHeight) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getCount();
        if (count <= 0) return;
        int current = getCurrent();
        float contentWidth = (count - 1) * mSize * 2 + mSelectWidth;
        // Centres the row inside the padded width.
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - contentWidth) / 2f;
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < count; i++) {
            boolean selected = i == current;
            float w = selected ? mSelectWidth : mSize;
            float h = selected ? mSelectHeight : mSize;
            mRect.set(left, centerY - h / 2f, left + w, centerY + h / 2f);
            mPaint.setColor(selected ? mColorSelect : mColorNormal);
            float r = Math.min(w, h) / 2f;
            canvas.drawRoundRect(mRect, r, r, mPaint);
            // Moves past this dot and a gap of one dot size.
            left += w + mSize;
        }
    }
}
