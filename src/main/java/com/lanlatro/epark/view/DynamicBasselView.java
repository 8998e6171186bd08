/*
 * Draws a short line that travels without end around a stadium-shaped track, made of two straight
 * edges joined by two half circles and sized to the view. On the first onDraw, the measured size
 * is used to build the track path and a PathMeasure, place six points, and start a looping
 * 30-second animator. Each animator update turns distance along the track into point positions
 * through getPosTan and invalidates the view, and onDraw then strokes the points as a chain of
 * quadratic curves. The animator is cancelled on detach and started again on reattach if setup has
 * already run. Setup runs only once, so later size changes don't rebuild the track.
 */
package com.lanlatro.epark.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.lanlatro.epark.R;
import com.nineoldandroids.animation.ValueAnimator;

import java.util.ArrayList;
import java.util.List;

public class DynamicBasselView extends View {
    private final String TAG = "DynamicBasselView";
    private Paint mPaint, linePaint;
    private Path mPath, linePath;
    private PathMeasure mPathMeasure;
    private int PATH_WIDTH = 2;// 圆圈线宽
    private int PATH_lINE_WIDTH = 4;// 竖线宽度
    private int SPACE_LINE_POINT = 5;//竖线处的点与点之间的间距
    private int lineColor;//线颜色
    /**
     * A cache filled on the first getPathLen call; it stays 0 until then.
     */
    private float lenPath;//圆圈的长度
    private final int SIZE_LINE_POINTS = 6;//竖线上的点数量

    /**
     * Stays true until the first draw has built the track; onAttachedToWindow uses it to know
     * whether the path exists.
     */
    private boolean isFirst = true;
    private List<BasselPoint> points = new ArrayList<>();//圆圈直线段的参考点
    private List<BasselPoint> arcRoundPoints = new ArrayList<>();//圆弧的四个参考点
    private ValueAnimator oneVaAin;
    private List<BasselPoint> movePoints = new ArrayList<BasselPoint>();//线上的点

    /**
     * An output buffer reused by getPosTan, so updates don't allocate new arrays.
     */
    private float[] POINT_1 = new float[]{50, 0};//线的参考点坐标

    public DynamicBasselView(Context context) {
        this(context, null);
    }


    public DynamicBasselView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DynamicBasselView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initColorWidth(context, attrs, defStyle);
    }

    /**
     * 获取自定义属性
     */
    private void initColorWidth(Context context, AttributeSet attrs, int defStyle) {
        // The line colour is blue by default. The line width is 4dp by default.
        // Point spacing is always 6dp, which replaces the field's initial 5.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DynamicBasselView);
        lineColor = typedArray.getColor(R.styleable.DynamicBasselView_bassel_a_line_color, Color.BLUE);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        PATH_lINE_WIDTH = typedArray.getDimensionPixelSize(R.styleable.DynamicBasselView_bassel_b_line_width, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, dm));
        SPACE_LINE_POINT = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, dm);
        typedArray.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        initParams();
        drawsPath(canvas);
    }


    /**
     * 画线
     */
    private void drawsPath(Canvas canvas) {
        if (linePath == null) {
            linePath = new Path();
        }
        linePath.reset();
        // movePoints is filled by initParams, which onDraw always calls just before, so it holds
        // six points here.
        linePath.moveTo(movePoints.get(0).x, movePoints.get(0).y);
        // With six points, i runs from 1 to 4: each quadTo uses point i as the control and point
        // i+1 as the end, which gives four curve segments.
        for (int i = 1; i < movePoints.size() - 1; i++) {
            linePath.quadTo(movePoints.get(i).x, movePoints.get(i).y, movePoints.get(i + 1).x, movePoints.get(i + 1).y);
        }
        canvas.drawPath(linePath, linePaint);
    }

    private void initParams() {
        if (isFirst) {
            isFirst = false;
            int h = getMeasuredHeight();
            int w = getMeasuredWidth();
            // For example, a 4dp line at density 2 is 8px wide, so halfStrokeWidth is 4 and
            // raisePx is (int)5.33, which is 5.
            int halfStrokeWidth = (int) (PATH_lINE_WIDTH / 2f);
            int raisePx = (int) (PATH_lINE_WIDTH * 2 / 3f);
            //圆圈的整体位置往里面移动下,避免随着绘制的线条宽度变粗导致路径溢出 计算path的参考点
            points.add(new BasselPoint(halfStrokeWidth + h / 2, raisePx));
            points.add(new BasselPoint(w - h / 2 - halfStrokeWidth, raisePx));
            points.add(new BasselPoint(halfStrokeWidth + h / 2, -raisePx + h));

            //右侧半圆的外接矩形
            arcRoundPoints.add(new BasselPoint(w - h, raisePx));
            arcRoundPoints.add(new BasselPoint(w - halfStrokeWidth, -raisePx + h));

            //左侧半圆的外接矩形
            arcRoundPoints.add(new BasselPoint(halfStrokeWidth, raisePx));
            arcRoundPoints.add(new BasselPoint(h, -raisePx + h));
            //线上的六个点
            addMovePoints(h);
            initPath();
            // One lap takes 30 seconds. The animation is first started from the first draw.
            startPathAnim(30000);
        }
    }

    private void addMovePoints(int h) {
        for (int i = 0; i < SIZE_LINE_POINTS; i++) {
            // With h=40 and 12px spacing, the x values are 20, 32, …, 80, all at y=0.
            movePoints.add(new BasselPoint(h / 2 + SPACE_LINE_POINT * i, 0));
        }
    }

    /**
     * 初始化圆圈路径和PathMeasure
     */
    private void initPath() {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(PATH_WIDTH);// 圈的宽度
        mPaint.setColor(Color.GREEN);

        mPath = new Path();
        // The path runs along the top edge left to right, around the right half from its top
        // (-90°, sweep 180°) to the bottom, then along the bottom edge to points[2], and finally
        // around the left half from its bottom (90°) back up to the top.
        mPath.moveTo(points.get(0).x, points.get(0).y);
        mPath.lineTo(points.get(1).x, points.get(1).y);

        //画右侧半圆
        RectF f1 = new RectF(arcRoundPoints.get(0).x, arcRoundPoints.get(0).y, arcRoundPoints.get(1).x,
                arcRoundPoints.get(1).y);
        mPath.arcTo(f1, -90, 180);
        mPath.lineTo(points.get(2).x, points.get(2).y);
        //画左侧半圆
        RectF f2 = new RectF(arcRoundPoints.get(2).x, arcRoundPoints.get(2).y, arcRoundPoints.get(3).x,
                arcRoundPoints.get(3).y);
        mPath.arcTo(f2, 90, 180);
        // 然后按照这个路径和一些配置新建一个PathMeasure
        // forceClosed是否为闭合路径
        mPathMeasure = new PathMeasure(mPath, true);

        //画线
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(PATH_lINE_WIDTH);// 线的宽度
        linePaint.setColor(lineColor);

    }

    public void startPathAnim(long duration) {
        oneVaAin = getOneVaAin(duration);
        oneVaAin.start();
    }

    /**
     * 沿路径长度循环运动的动画，每次更新时移动线上的点
     */
    private ValueAnimator getOneVaAin(long duration) {
        // The animated value is a distance along the track, from 0 to its full length;
        // mPathMeasure must exist before this runs, because getPathLen reads it.
        ValueAnimator oneVA = ValueAnimator.ofFloat(0, getPathLen());
        oneVA.setDuration(duration);
        oneVA.setRepeatMode(ValueAnimator.RESTART);
        oneVA.setRepeatCount(ValueAnimator.INFINITE);
        oneVA.setInterpolator(new LinearInterpolator());
        oneVA.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float animValue = (float) animation.getAnimatedValue();
                updateMovePoints(animValue);
                postInvalidate();//异步刷新，可以在子线程
            }
        });
        return oneVA;
    }

    private void updateMovePoints(float animValue) {
        for (int i = 0; i < SIZE_LINE_POINTS; i++) {
            // Each point trails the one before it by SPACE_LINE_POINT; for example, with length
            // 400 and value 395, point 1 at 407 wraps to 7. One subtraction is enough while 5 ×
            // spacing is less than the length.
            float nextMovePosition = animValue + SPACE_LINE_POINT * (i);
            if (nextMovePosition >= getPathLen()) {
                nextMovePosition = nextMovePosition - getPathLen();
            }
            //nextMovePosition需在[0,mPathMeasure.getLength()]范围内
            mPathMeasure.getPosTan(nextMovePosition, POINT_1, null);

            movePoints.get(i).x = POINT_1[0];
            movePoints.get(i).y = POINT_1[1];
        }
    }

    /**
     * 获取路径长度
     */
    private float getPathLen() {
        // The length is measured once and then reused; this needs initPath to have run first.
        if (lenPath <= 0) {
            lenPath = mPathMeasure.getLength();
        }
        return lenPath;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // On the first attach, initParams starts the animator instead; this branch only restarts
        // one that onDetachedFromWindow has cleared.
        if (!isFirst && null == oneVaAin) {
            startPathAnim(30000);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling stops updates once the view is off screen, and setting the field to null lets
        // the next attach restart it.
        if (null != oneVaAin) {
            oneVaAin.cancel();
            oneVaAin = null;
        }
    }

    /**
     * The coordinates can be changed, so updateMovePoints moves the same points in place on each
     * frame.
     */
    private class BasselPoint {
        public float x, y;

        public BasselPoint(float x, float y) {
            this.x = x;
            this.y = y;
        }
    }
}
