/*
 * Draws a pill-shaped track and a round thumb from mOn alone, with no animation, so each state
 * change is an immediate redraw. Clicks reach its own OnClickListener, which flips the state and
 * then notifies the listener. Measured size defaults to 50x30 dp plus padding.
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
 * 开关控件：点击切换开/关并通知监听者；setOn 只改变显示，不通知。
 */
public class SwitchView extends View implements View.OnClickListener {

    private static final int COLOR_ON = 0xFF4CD964;
    private static final int COLOR_OFF = 0xFFE5E5E5;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private boolean mOn;
    private OnSwitchStateChangeListener mListener;

    public interface OnSwitchStateChangeListener {
        /**
         * The switch already shows the new state when this is called.
         */
        void onSwitchStateChange(SwitchView view, boolean isOn);
    }

    public SwitchView(Context context) {
        this(context, null);
    }

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        // Registers itself as the click listener; a later setOnClickListener call replaces it and
        // clicks stop toggling the switch.
        super.setOnClickListener(this);
    }

    public void setOnSwitchStateChangeListener(OnSwitchStateChangeListener listener) {
        mListener = listener;
    }

    public void setOn(boolean on) {
        // No redraw when the state is unchanged.
        if (mOn != on) {
            mOn = on;
            invalidate();
        }
    }

    @Override
    public void onClick(View v) {
        if (!isEnabled()) return;
        setOn(!mOn);
        if (mListener != null) {
            mListener.onSwitchStateChange(this, mOn);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        int w = (int) (50 * density) + getPaddingLeft() + getPaddingRight();
        int h = (int) (30 * density) + getPaddingTop() + getPaddingBottom();
        // resolveSize honours exact and at-most specs from the parent, using the default size only
        // where allowed.
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Padding larger than the view leaves nothing to draw.
        if (width <= 0 || height <= 0) return;
        float radius = height / 2f;
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(mOn ? COLOR_ON : COLOR_OFF);
        mRect.set(left, top, left + width, top + height);
        canvas.drawRoundRect(mRect, radius, radius, mPaint);

        // Thumb inset is 6% of the height. Example: height 60 px gives radius 30, inset 3.6 and
        // thumb radius 26.4.
        float inset = height * 0.06f;
        float thumbRadius = radius - inset;
        // The thumb centre sits one radius from the right end when on, from the left end when off.
        float cx = mOn ? left + width - radius : left + radius;
        mPaint.setColor(Color.WHITE);
        canvas.drawCircle(cx, top + radius, thumbRadius, mPaint);
    }
}
