/*
 * Draws a half-circle gauge: a background arc over the upper half of a circle, a second arc and a
 * needle showing the fraction in persent, a row of dots inside the ring and, once started, one dot
 * that steps along them on each redraw. onMeasure fixes the size from the screen width, and onDraw
 * centers everything on (width/2, width/2). cirlceInvalidate feeds in values: its first call
 * animates persent from 0 up to currCount/total and turns on the moving dot, and later calls set
 * persent at once. Any ACTION_UP touch goes to one HalfCircleClickListener.
 */
package com.lanlatro.epark.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.lanlatro.epark.R;

public class HalfCircleView extends View//半圆形进度视图
{
	private int firstColor;//第一圈的颜色
	private int secondColor;//第二圈的颜色
	private int circleWidth;//圆环的宽度
	private int pointColor;//点的颜色
	private int movePointColor;//移动点的颜色
	/**
	 * False until the first cirlceInvalidate call and true from then on. It chooses between the
	 * animated and the immediate update, and turns on the moving dot in onDraw.
	 */
	private boolean isFirstInvalidate;

	private Paint mPaint;//画笔

	private Bitmap circleBg;
	private int moveIndex;
	/**
	 * Steps across the half circle. drawMultiPoint sets it to 45 on every draw and drawOnePoint
	 * divides by it, so it stays zero until drawMultiPoint has run once.
	 */
	private int count;
	private int pointRadius;
	private int pointWidth;


	private int rCenterInnerCircle;//中心圆的半径
	private int rCenterCircleInnerStrokeWidth;//中心空心圆的线宽

	/**
	 * Fraction of the half circle that is filled: 0 is the left end, 0.5 the top and 1 the right
	 * end. Both the second arc and the needle read it.
	 */
	private float persent = 0;// 百分比
	private int currCount, total;
	public HalfCircleView(Context context)
	{
		this(context, null);
	}

	public HalfCircleView(Context context, AttributeSet attrs)
	{
		this(context, attrs, 0);
	}

	/**
	 * 得到自定义View的属性
	 *
	 * @param context
	 * @param attrs
	 * @param defStyle
	 */
	public HalfCircleView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		initParams(context, attrs, defStyle);
	}

	/**
	 * 根据属性集合,取出定义的属性值
	 *
	 * @param context
	 * @param attrs
	 */
	private void initParams(Context context, AttributeSet attrs, int defStyle)
	{
		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.HalfCircleView,
				defStyle, 0);
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		firstColor = ta.getColor(R.styleable.HalfCircleView_halfCircle_f_first_color, Color.BLACK);
		secondColor = ta.getColor(R.styleable.HalfCircleView_halfCircle_j_second_color, Color.BLACK);
		pointColor = ta.getColor(R.styleable.HalfCircleView_halfCircle_h_point_color, Color.BLACK);
		movePointColor = ta.getColor(R.styleable.HalfCircleView_halfCircle_g_move_point_color, Color.BLACK);

		circleWidth = ta.getDimensionPixelSize(R.styleable.HalfCircleView_halfCircle_d_circle_width,
				(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, metrics));
		circleBg = BitmapFactory.decodeResource(getResources(), ta.getResourceId(R.styleable.HalfCircleView_halfCircle_a_background, 0));
		// Read with getInteger, not as a dimension, so an XML value counts as raw pixels while the
		// default is 2dp converted to pixels. It serves as the dot radius.
		pointWidth = ta.getInteger(R.styleable.HalfCircleView_halfCircle_i_point_radius, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, metrics));
		rCenterInnerCircle = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, metrics);
		rCenterCircleInnerStrokeWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, metrics);

		ta.recycle();

		mPaint = new Paint();
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		// Both x and y of the center are half the width. For example, a view 810 px wide has its
		// center at (405, 405) in a view 441 px tall, and a 15 px ring gives a radius of 405 - 7 =
		// 398.
		int center = getWidth() / 2;
		int radius = center - circleWidth / 2;//半径(位于边框中间)

		drawCircleCount(canvas, center, radius);//圆弧

		drawClockLine(canvas, center);//时钟指针
		drawClockCenter(canvas, center);//时钟中心圆
		// Has to run before drawOnePoint, because it sets pointRadius and count, which
		// drawOnePoint uses for its position and as a divisor.
		drawMultiPoint(canvas, center, radius);//多个点
		if (isFirstInvalidate)
			drawOnePoint(canvas, center);//移动的单个点

	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		DisplayMetrics dm = new DisplayMetrics();
		WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
		windowManager.getDefaultDisplay().getMetrics(dm);
        // Ignores the parent's specs. The width is always three quarters of the screen width and
        // the height 6/11 of that, so a 1080 px screen gives 810 by 441.
        int width = (dm.widthPixels * 3 )/4;

		setMeasuredDimension(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(width * 6 / 11, MeasureSpec.EXACTLY));
	}

	private void drawClockSquare(Canvas canvas, int center)
	{
		int innerCircleW = center - circleWidth;
		Rect rect = new Rect();
		int edge = (int) ((Math.sqrt(2) / 2) * innerCircleW);//计算内圆内接正方形

		rect.left = rect.top = center - edge;
		rect.right = rect.bottom = center + edge;

		if (circleBg.getWidth() < edge * 2)
		{
			rect.left = center - circleBg.getWidth() / 2;
			rect.top = center - circleBg.getHeight() / 2;
			rect.right = center + circleBg.getWidth() / 2;
			rect.bottom = center + circleBg.getHeight() / 2;
		}
		canvas.drawBitmap(circleBg, null, rect, mPaint);
	}

	private void drawClockLine(Canvas canvas, int center)
	{
		mPaint.setStyle(Paint.Style.FILL);
		mPaint.setStrokeCap(Paint.Cap.ROUND);
		mPaint.setStrokeWidth(rCenterInnerCircle / 2);
		mPaint.setAntiAlias(true);

		mPaint.setColor(pointColor);

		// The needle ends at the center value minus the ring width, one dot radius and four hub
		// radii. With center 405, a 15 px ring, 6 px dots and a 12 px hub that is 405 - 15 - 6 -
		// 48 = 336.
		int lineR = center - circleWidth - pointWidth - 4 * rCenterInnerCircle;//指针的长度,防止绘制到点上,或飞出去

		// The angle persent times pi is subtracted from the center in both axes, so 0 points left,
		// 0.5 points straight up and 1 points right. This matches the arc drawn clockwise from 180
		// degrees.
		canvas.drawLine(center - (float) (Math.cos(persent * Math.PI) * rCenterInnerCircle), center - (float) (Math.sin(persent * Math.PI) * rCenterInnerCircle), center - (float) ((Math.cos(persent * Math.PI) * lineR)), center - (float) (Math.sin(persent * Math.PI) * lineR), mPaint);
	}

	private void drawClockCenter(Canvas canvas, int center)
	{
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setStrokeWidth(rCenterCircleInnerStrokeWidth);
		mPaint.setAntiAlias(true);

		mPaint.setColor(pointColor);
		// The ring's radius is the hub radius plus half its stroke, so the stroke's inner edge
		// meets the white disc drawn next with no gap.
		canvas.drawCircle(center, center, rCenterInnerCircle + rCenterCircleInnerStrokeWidth / 2, mPaint);

		mPaint.setStyle(Paint.Style.FILL);
		mPaint.setColor(Color.WHITE);
		canvas.drawCircle(center, center, rCenterInnerCircle, mPaint);
	}

	private void drawOnePoint(Canvas canvas, int center)//移动点--单个点
	{
		mPaint.setStyle(Paint.Style.FILL);
		mPaint.setAntiAlias(true);

		mPaint.setColor(movePointColor);

		// Each frame moves the dot one step of 180/count degrees, which is 4 degrees for 45 steps.
		// moveIndex 46 gives 46 % 45 = 1, so the dot wraps to the left end after 45 frames and
		// never reaches the 180 degree position.
		float xy = ((moveIndex % count * 1f) * 180 / count);
		canvas.drawCircle(center - (float) (Math.cos(xy * Math.PI / 180) * pointRadius), center - (float) (Math.sin(xy * Math.PI / 180) * pointRadius), pointWidth, mPaint);

		moveIndex++;
	}

	private void drawOnePointPersent(Canvas canvas, int center)
	{
	}

	private void drawMultiPoint(Canvas canvas, int center, int radius)//绘制多个点
	{
		// Dots sit four dot radii inside the ring's inner edge. The value is kept in a field so
		// the moving dot runs on the same path.
		pointRadius = center - circleWidth - pointWidth * 4;

		mPaint.setStyle(Paint.Style.FILL);
		mPaint.setAntiAlias(true);

		mPaint.setColor(pointColor);
		count = 45;
		// The loop includes i == count, which gives 46 dots spanning 0 to 180 degrees with one at
		// each end.
		for (int i = 0; i <= count; i++)
		{
			float xy = ((i * 1f) * 180 / count);
			canvas.drawCircle(center - (float) (Math.cos(xy * Math.PI / 180) * pointRadius), center - (float) (Math.sin(xy * Math.PI / 180) * pointRadius), pointWidth, mPaint);
		}
	}

	private void drawMultiPoint2(Canvas canvas, int center, int radius)//绘制多个点
	{
		int lineR = center - circleWidth - pointWidth * 4;

		mPaint.setStyle(Paint.Style.FILL);
		mPaint.setAntiAlias(false);

		mPaint.setColor(firstColor);

		canvas.translate(canvas.getWidth() / 2, center);
		for (int i = 0; i < 60; i++)
		{
			if (i >= 16 && i <= 44)
			{
				canvas.drawCircle(0, lineR, pointWidth, mPaint);
			}
			canvas.rotate(6, 0, 0);
		}
	}

	private void drawCircleCount(Canvas canvas, int center, int radius)//画圆弧
	{
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setStrokeWidth(circleWidth);
		mPaint.setStrokeCap(Paint.Cap.ROUND);
		mPaint.setAntiAlias(true);

		RectF oval = new RectF(center - radius, center - radius, center + radius, center + radius);

		mPaint.setColor(firstColor);
		// Android measures angles clockwise from 3 o'clock, so a start of 180 with a 180 sweep
		// covers the upper half from left to right. The second arc sweeps persent of that span, so
		// 0.25 gives 45 degrees.
		canvas.drawArc(oval, 180, 180, false, mPaint);
		mPaint.setColor(secondColor);
		canvas.drawArc(oval, 180, persent * 180, false, mPaint);
	}

	public void cirlceInvalidate(int currCount, int total)
	{
		this.currCount = currCount;
		this.total = total;
		if (isFirstInvalidate)
		{
			// The division is done in float, so a total of zero yields Infinity or NaN rather than
			// throwing.
			persent = (currCount * 1.0f) / total;
			invalidate();
		}
		else
		{
			isFirstInvalidate = !isFirstInvalidate;

			// The animated value runs from 0 to 900 over 900 ms, and the extra division by 900
			// scales it into 0 to 1. With currCount 30 and total 60, a value of 450 gives
			// 30*450/60/900 = 0.25 and the end value gives 0.5.
			circleValueDuration = 60 * 15;
			ValueAnimator va = ValueAnimator.ofFloat(0, circleValueDuration).setDuration(circleValueDuration);
			va.setInterpolator(new AccelerateDecelerateInterpolator());
			va.setStartDelay(90);
			va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
			{
				@Override
				public void onAnimationUpdate(ValueAnimator animation)
				{
					float factor = (Float) animation.getAnimatedValue();
					// Reads the fields, not the arguments, so a later call made during the
					// animation changes where it ends, and the persent that call set is replaced
					// on the next frame.
					persent = (((HalfCircleView.this.currCount * 1.0f) * (factor)) / HalfCircleView.this.total) / circleValueDuration;

					postInvalidate();
				}
			});
			va.start();
		}
	}

	private int circleValueDuration;

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		// Any ACTION_UP calls the listener, wherever the finger was lifted. View.onTouchEvent
		// claims ACTION_DOWN only for a clickable view, and ACTION_UP reaches this method only
		// after ACTION_DOWN was claimed.
		switch (event.getAction())
		{
			case MotionEvent.ACTION_UP:
				clickEvent();
				break;
		}
		return super.onTouchEvent(event);
	}

	public void setListener(HalfCircleClickListener clicListener)
	{
		this.clicListener = clicListener;
	}

	private HalfCircleClickListener clicListener;

	private void clickEvent()
	{
		if (clicListener != null)
			clicListener.clickEvent();
	}

	public interface HalfCircleClickListener
	{
		void clickEvent();
	}
}
