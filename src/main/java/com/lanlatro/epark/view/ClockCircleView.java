/*
 * Draws a ring and a dot on it. Each redraw moves the dot one step of sixty around the ring. A
 * rotate animation is set when the view is attached and cleared when it is detached. The ring and
 * the dot share one Paint, so each draw method sets its own style and color first.
 */
package com.lanlatro.epark.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.lanlatro.epark.R;

/**
 * 时钟样式的圆环，一个点沿圆周移动
 */
public class ClockCircleView extends View {

    private Paint mPaint;
    private int circleWidth, circleBgColor, pointColor;
    private Animation animCircle;
    private ClockCircleView.HalfCircleClickListener clicListener;
    /**
     * count is the number of dot positions per turn. moveIndex counts redraws.
     */
    private int pointRadius, count = 60, moveIndex = 0;


    public ClockCircleView(Context context) {
        this(context, null);
    }

    public ClockCircleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClockCircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initParams(context, attrs, defStyleAttr);
    }

    /**
     * @param context      上下文
     * @param attrs        attr属性
     * @param defStyleAttr 属性样式
     */
    private void initParams(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.HalfCircleView, defStyleAttr, 0);
        // Ring thickness defaults to 5dp. Both colors default to black.
        circleWidth = ta.getDimensionPixelSize(R.styleable.HalfCircleView_halfCircle_d_circle_width,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5,
                        getResources().getDisplayMetrics()));
        circleBgColor = ta.getColor(R.styleable.HalfCircleView_halfCircle_b_background_color, Color.BLACK);
        pointColor = ta.getColor(R.styleable.HalfCircleView_halfCircle_h_point_color, Color.BLACK);
        ta.recycle();
        mPaint = new Paint();
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // The width is used for both axes, so the drawing is centered only when the view is
        // square.
        int center = getWidth() / 2;
        // Radius center minus half the stroke keeps the stroke's outer edge on the view's edge.
        // The ring is drawn first, so the dot lies on top of it.
        drawCirclebg(canvas, center, center - circleWidth / 2);
        drawOnePoint(canvas, center);
    }

    /**
     * 画点
     */
    private void drawOnePoint(Canvas canvas, int center) {
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setAntiAlias(true);
        mPaint.setColor(pointColor);
        // Taking the step modulo count keeps it between 0 and 59. Dividing 360 times the step by
        // count gives 6 degrees per step.
        int moveIndexTemp = moveIndex % count;
        pointRadius = center - circleWidth / 2;
        float degree = 1.0f * 360f * moveIndexTemp;
        // The angle is 180 plus step times 6 degrees. At step 0 (180 degrees) the dot is at
        // center+r, center, on the right. At step 15 (270 degrees) it is at center, center+r, at
        // the bottom. So it moves clockwise on screen.
        canvas.drawCircle(center - (float) (pointRadius * Math.cos((180f + degree / count) * Math.PI / 180)),
                center - (float) (pointRadius * Math.sin((180f + degree / count) * Math.PI / 180)),
                circleWidth / 2 - 1, mPaint);
        // The dot advances only when the view is redrawn.
        moveIndex++;
    }

    /**
     * 画背景圆
     */
    private void drawCirclebg(Canvas canvas, int center, int radius) {
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(circleWidth);
        mPaint.setColor(circleBgColor);
        mPaint.setAntiAlias(true);
        canvas.drawCircle(center, center, radius, mPaint);
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The animation is reloaded on every attach.
        doAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animCircle != null) {
            clearAnimation();
        }
    }

    /**
     * 动画
     */
    private void doAnimation() {
        animCircle = AnimationUtils.loadAnimation(getContext(), R.anim.rotate_circle);
        setAnimation(animCircle);
    }

    /**
     * 设置监听接口
     */
    public void setListener(HalfCircleClickListener listener) {

        this.clicListener = listener;
    }

    /**
     * 通知监听器
     */
    private void clickEvent() {
        // The listener is optional, so the call is skipped while none is set.
        if (clicListener != null) {
            clicListener.clickEvent();
        }
    }

    /**
     * 点击事件监听接口
     */
    public interface HalfCircleClickListener {
        public void clickEvent();
    }
}
