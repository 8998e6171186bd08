/*
 * Draws a ring gauge with a value/total label. onDraw strokes a full ring in firstColor, then an
 * arc in secondColor covering persent of the ring, then centres the text "current /total". update
 * stores the numbers and either sets persent straight to current/total or animates it there from 0
 * over two seconds. Colours, ring width and text sizes are read once from attributes.
 */
package com.lanlatro.epark.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.lanlatro.epark.R;

/**
 * 车位图形类
 */
public class BenthCircleView extends View {

    private int firstColor;
    private int secondColor;
    private int cirleWidth;
    private int firstTextSize;
    private int secondTextSize;
    /**
     * Fraction of the ring to fill: 1 is a full circle.
     */
    private float persent;
    private int circleValueDuration;
    private Paint textPaint;
    private int currentNum = 0;
    private int total = 100;
    /**
     * drawArc measures angles clockwise from three o'clock, so -80 starts the arc 10 degrees
     * clockwise of the top.
     */
    private int DEFUALT_START_ANGLE = -80;
    private int secondTextColor;
    private Paint mPaint;

    public BenthCircleView(Context context) {
        this(context,null);
    }

    public BenthCircleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BenthCircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initParam(context,attrs,defStyleAttr);
    }
    private void initParam(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BenthCircleView,defStyleAttr,0);
        int defaultColor = Color.GRAY;
        firstColor = typedArray.getColor(R.styleable.BenthCircleView_vp_first_circle_color, defaultColor);
        secondColor = typedArray.getColor(R.styleable.BenthCircleView_vp_second_circle_color, Color.GREEN);
        secondTextColor = typedArray.getColor(R.styleable.BenthCircleView_vp_second_text_color,Color.GREEN);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // The defaults are a 5sp ring, 21sp for the number and 10dp for the total, all converted
        // to pixels for the current display.
        cirleWidth = (int) typedArray.getDimension(R.styleable.BenthCircleView_vp_circle_width, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 5, dm));
        firstTextSize = (int) typedArray.getDimension(R.styleable.BenthCircleView_vp_first_text_size, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 21, dm));
        secondTextSize = (int) typedArray.getDimension(R.styleable.BenthCircleView_vp_second_text_size, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, dm));
        typedArray.recycle();

    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The ring is sized from the width alone: for a width of 200 and a ring of 10, center is
        // 100 and radius is 95, so the stroke spans 90 to 100 and touches the edge.
        int center = getMeasuredWidth() / 2;
        int radius = center - cirleWidth / 2;
        mPaint = new Paint();
        drawCircle(canvas, center, radius);
        drawBenthText(canvas, center, radius);
    }

    private void drawBottom(Canvas canvas, int center, int radius) {
        Rect rect = new Rect();
        int padingBottom = 20;
        String bottom = "车位";
        textPaint.getTextBounds(bottom, 0, bottom.length(), rect);
        int bottomStartX = center - (rect.width()) / 2;
        int bottomStartY = getMeasuredWidth() + rect.height() - padingBottom;
        canvas.drawText(bottom, bottomStartX, bottomStartY, textPaint);

    }

    private void drawBenthText(Canvas canvas, int center, int radius) {
        textPaint = new Paint();
        textPaint.setAntiAlias(true);// 设置画笔的锯齿效果
        String firstValue = String.valueOf(currentNum);
        String secondValue = " /" + String.valueOf(total);
        Rect firstBounds = new Rect();
        Rect secondBounds = new Rect();
        textPaint.setTextSize(firstTextSize);
        textPaint.getTextBounds(firstValue, 0, firstValue.length(), firstBounds);// 获得字的显示范围
        textPaint.setTextSize(secondTextSize);
        textPaint.getTextBounds(secondValue, 0, secondValue.length(), secondBounds);// 获得字的显示范围
        // The two strings are measured at their own sizes and centred as one run: with widths 40
        // and 30, the number starts at center-35 and the total at center+5.
        int startX = center - (firstBounds.width() + secondBounds.width()) / 2;
        // Putting the baseline half the number's height below center centres the large number
        // vertically.
        int startY = center + firstBounds.height() / 2;
        int secondStartX = firstBounds.width() + startX;
        // The number uses the arc colour; only the total uses secondTextColor.
        textPaint.setColor(secondColor);
        textPaint.setTextSize(firstTextSize);
        canvas.drawText(firstValue, startX, startY, textPaint);
        textPaint.setTextSize(secondTextSize);
        textPaint.setColor(secondTextColor);
        canvas.drawText(secondValue, secondStartX, startY, textPaint);

    }

    private void drawCircle(Canvas canvas, int center, int radius) {
        RectF oval2 = new RectF(center - radius, center - radius, center + radius, center + radius);// 用于定义的圆弧的形状和大小的界限
        mPaint.setColor(firstColor);
        mPaint.setStrokeWidth(cirleWidth);
        mPaint.setAntiAlias(true);// 设置画笔的锯齿效果
        mPaint.setStyle(Paint.Style.STROKE);// 设置空心
        mPaint.setStrokeCap(Paint.Cap.BUTT);//末端不带任何装饰
        // The full background ring is drawn first so the progress arc paints over it.
        canvas.drawArc(oval2, 0, 360, false, mPaint);
        mPaint.setColor(secondColor);
        canvas.drawArc(oval2, DEFUALT_START_ANGLE, persent * 360, false, mPaint);// 根据进度画圆弧
    }

    public void update(int currentNum, int total, boolean isAnimate) {
        this.currentNum = currentNum;
        this.total = total;

        if (isAnimate) {
            circleValueDuration = 2000;
            final ValueAnimator pullValue = ValueAnimator.ofFloat(0f, 2000).setDuration(circleValueDuration);
            pullValue.setInterpolator(new AccelerateDecelerateInterpolator());
            pullValue.setStartDelay(50);
            pullValue.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float scale = (float) animation.getAnimatedValue();
                    // The animated value runs from 0 to 2000 and is divided by the 2000 ms
                    // duration, giving a 0 to 1 factor: for 30 of 100, persent is 0.15 halfway and
                    // 0.3 at the end.
                    BenthCircleView.this.persent = BenthCircleView.this.currentNum * 1.0f * scale / BenthCircleView.this.total / circleValueDuration;
                    postInvalidate();


                }
            });
            pullValue.start();
        } else {
            // This is float division, so a total of 0 gives an infinite or NaN sweep rather than
            // an exception.
            persent = currentNum * 1.0f / total;
            postInvalidate();
        }
    }
}
