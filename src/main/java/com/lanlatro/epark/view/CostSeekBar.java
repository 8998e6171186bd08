/*
 * Draws a horizontal price selector with five stops, each tied to one mCosts entry, showing the
 * chosen price on a draggable thumb and time labels under the track. A one-shot global layout
 * listener scales the background, progress, thumb and dot bitmaps to the measured width and
 * derives stop positions and hit rectangles, so onDraw and the touch handlers rely on that first
 * layout. Press and drag move mThumbLeft via modifySeekBar, release snaps it to a stop via
 * doAnimation, and onDraw reads mThumbLeft for the thumb, marker and progress. setPriceData swaps
 * in new entries and rewrites decimal hour times as labels.
 */
package com.lanlatro.epark.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;

import com.lanlatro.epark.R;
import com.lanlatro.epark.http.entity.ParkInfoModel.DataEntity.TimepriceEntity;
import com.lanlatro.epark.util.DataFormatUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义的控件类
 */
public class CostSeekBar extends View {

    /**
     * Length in milliseconds of the snap animation that runs after the finger is lifted.
     */
    private static final long DURATION = 300;

    //基础轨道长度
    private float mTrackWidth = 0;
    //起始位置
    private float mTrackLeft = 0;
    //视图的偏移位置
    private float mViewLeft;

    //是否显示文字
    private boolean isDrawText = true;
    //绘制的价钱
    private String mCost = "0";

    //按键的位置图片
    private Bitmap mThumbLoc;

    /**
     * Pixel width of the scaled thumb bitmap, used to centre the price text, the marker and the
     * touch point on the thumb.
     */
    protected int mThumbWidth;

    /**
     * Width of the scaled dot, used as the margin at both ends of the thumb's travel and as the
     * half-width of each stop's touch rectangle.
     */
    private float mThumblocWidth = 0;
    /**
     * Where the mThumbLoc marker is drawn; the left edge follows the thumb through
     * caculateLocLeftAndTop, the top is fixed at layout.
     */
    private float mThumblocLeft = 0;
    private float mThumblocTop = 0;

    /**
     * Rightmost allowed mThumbLeft; drags are clamped to it and the last stop snaps to it.
     */
    private float mThumbLeftMax;

    /**
     * Current left edge of the thumb; drags, the snap animation, the marker, the progress length
     * and onDraw all read or write it.
     */
    private float mThumbLeft = 0;

    //基础轨道缩放比例
    private float mTrackScale;

    //五个百分比的点
    private float[] mPecentPoint = new float[5];
    /**
     * Distance between neighbouring stops, a quarter of the track width less one dot width.
     */
    private float mPercentWidth;
    //点击区域的Rect
    private Rect[] mTouchRect;
    //移动区域的Rect
    private Rect mThumbRect;
    //X坐标的记录区域
    private float mDownX;
    //Y坐标的记录区域
    private float mDownY;

    /**
     * The scaled bitmaps stay null until the layout listener runs, so drawing needs that first
     * layout.
     */
    private Bitmap resizeBackground;
    private Bitmap resizeProgress;
    private Bitmap thumb, resizethumb;
    /**
     * Read by index 0 to 4 in onDraw and onTouchEvent, so it needs at least five entries.
     */
    private List<TimepriceEntity> mCosts;

    public CostSeekBar(Context context) {
        super(context);
        initView();
    }

    public CostSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * Seeds five entries priced "0" so the labels and price can be drawn before setPriceData is
     * called.
     */
    private void initView() {
        mCosts = new ArrayList<>();
        mCosts.add(new TimepriceEntity("0", "30分钟"));
        mCosts.add(new TimepriceEntity("0", "1小时"));
        mCosts.add(new TimepriceEntity("0", "3小时"));
        mCosts.add(new TimepriceEntity("0", "5小时"));
        mCosts.add(new TimepriceEntity("0", "封顶"));

        thumb = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.near_pakinfo_ic_toll);
        mThumbLoc = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.park_cost_loc);

        // Half the unscaled thumb width in integer pixels; the track, progress and first stop
        // start from this x.
        mTrackLeft = thumb.getWidth() / 2;

        mTouchRect = new Rect[5];
        mThumbRect = new Rect();

        // The measured width is only known after layout, so all geometry is built here; the
        // listener removes itself, so later size changes do not recompute it.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                //获取View的可以移动的最大宽度
                mTrackWidth = (float) (getMeasuredWidth() - thumb.getWidth());
                //获取缩放比例
                Bitmap createBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.park_background);
                // Example: a 960 px track over a 480 px background gives 2.0, and this single
                // factor scales the background, progress, thumb and dot.
                mTrackScale = mTrackWidth / createBitmap.getWidth();

                Matrix matrix = new Matrix();
                //放大背景
                matrix.postScale(mTrackScale, mTrackScale);
                resizeBackground = Bitmap.createBitmap(createBitmap, 0, 0, createBitmap.getWidth(), createBitmap.getHeight(), matrix, true);
                //放大进度
                Bitmap progress = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.park_progress);
                resizeProgress = Bitmap.createBitmap(progress, 0, 0, progress.getWidth(), progress.getHeight(), matrix, true);

                Matrix matrixThumb = new Matrix();
                // 基于移动的缩放系数
                matrixThumb.postScale(mTrackScale, mTrackScale);
                //按键放大
                resizethumb = Bitmap.createBitmap(thumb, 0, 0, thumb.getWidth(), thumb.getHeight(), matrixThumb, true);

                //按键点击区域
                Bitmap point = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.park_dot);
                //dot缩放处理
                Bitmap resizeBitmap = Bitmap.createBitmap(point, 0, 0, point.getWidth(), point.getHeight(), matrix, true);
                // 价格弹性按键的宽度
                mThumbWidth = resizethumb.getWidth();
                // resizeBitmap is already scaled by the matrix and is multiplied by mTrackScale
                // again here, so with a factor of 2.0 a 10 px dot gives 40.
                mThumblocWidth = resizeBitmap.getWidth() * mTrackScale;
                float thumblocHeight = resizeBitmap.getHeight() * mTrackScale;

                // Puts the marker under the thumb, vertically centred on the dot's height, plus 4
                // px.
                mThumblocTop = resizethumb.getHeight() + (thumblocHeight - mThumbLoc.getHeight()) / 2.0f + 4;

                // Leftmost thumb position: half a dot, shifted by half the difference between the
                // unscaled and scaled thumb widths (integer division).
                mViewLeft = mThumblocWidth / 2.0f + (thumb.getWidth() - mThumbWidth) / 2;
                mThumbLeft = mViewLeft;
                // This makes the thumb's travel equal mTrackWidth minus one dot, exactly four
                // mPercentWidth, so stop k sits at mViewLeft plus k times mPercentWidth.
                mThumbLeftMax = mTrackWidth - mThumblocWidth + mThumbLeft;

                // Must follow the settings of mThumbWidth and mThumbLeft, which it reads.
                caculateLocLeftAndTop();

                mPercentWidth = (mTrackWidth - mThumblocWidth) / 4.0f;

                // Only the scaled copies are kept from here on; the source bitmaps and the scaled
                // dot are not used again.
                createBitmap.recycle();
                progress.recycle();
                point.recycle();
                resizeBitmap.recycle();

                //获取五个百分比点
                mPecentPoint[0] = mTrackLeft + mThumblocWidth / 2.0f;
                mPecentPoint[1] = mPecentPoint[0] + mPercentWidth;
                mPecentPoint[2] = mPecentPoint[0] + mPercentWidth * 2;
                mPecentPoint[3] = mPecentPoint[0] + mPercentWidth * 3;
                mPecentPoint[4] = mPecentPoint[0] + mPercentWidth * 4;

                // The thumb hit area extends half a dot past each side of the thumb and covers the
                // thumb plus track height; modifySeekBar refreshes left and right on every touch.
                mThumbRect.left = (int) (mThumbLeft - mThumblocWidth / 2.0f);
                mThumbRect.right = (int) (mThumbLeft + mThumbWidth + mThumblocWidth / 2.0f);
                mThumbRect.top = 0;
                mThumbRect.bottom = resizethumb.getHeight() + resizeBackground.getHeight();

                // Each stop's tap area reaches one dot width to each side of its centre, over the
                // same height.
                for (int i = 0; i < 5; i++) {
                    mTouchRect[i] = new Rect((int) (mPecentPoint[i] - mThumblocWidth), 0, (int) (mPecentPoint[i] + mThumblocWidth), resizethumb.getHeight() + resizeBackground.getHeight());
                }

                getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Keeps the width from the parent's spec but fixes the height to the unscaled thumb plus
        // the marker plus 80 px for the time labels.
        setMeasuredDimension(getMeasuredWidth(), thumb.getHeight() + mThumbLoc.getHeight() + 80);
    }

    private void caculateLocLeftAndTop() {
        // Centres the marker on the thumb; both halves use integer division.
        mThumblocLeft = mThumbLeft + mThumbWidth / 2 - mThumbLoc.getWidth() / 2;
    }

    /**
     * Paint order matters: the thumb and price first, then the track, a clipped strip of progress,
     * the marker and the five time labels.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        //按键位置
        canvas.drawBitmap(resizethumb, mThumbLeft, 0, null);
        //需要绘制进度条
        //编写价格
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setTextSize(DataFormatUtil.setDip2px(getContext(), 9));

        p.setColor(getContext().getResources().getColor(R.color.white));
        float textWidth = p.measureText(mCost);

        // Centres the price over the thumb. If the 9dip text is not narrower than the thumb, it is
        // shrunk to the thumb width, measured again and recentred.
        float x = (mThumbWidth - textWidth) / 2 + mThumbLeft;
        if (textWidth >= mThumbWidth) {
            p.setTextSize(p.getTextSize() * mThumbWidth / textWidth);
            textWidth = p.measureText(mCost);
            x = (mThumbWidth - textWidth) / 2 + mThumbLeft;
        }
        // False while a drag is in progress, so the price is hidden until the snap animation ends.
        if (isDrawText) {
            canvas.drawText(mCost, x, resizethumb.getHeight() / 2, p);
        }
        //绘制背景
        canvas.drawBitmap(resizeBackground, mTrackLeft, resizethumb.getHeight(), null);

        // Copies only the left part of the progress bitmap, getProgressLength pixels wide, onto
        // the track starting at half the unscaled thumb width, so the bar grows with the thumb.
        Rect progressBounds = new Rect(0, 0, getProgressLength(), resizeProgress.getHeight());
        Rect bounds = new Rect(thumb.getWidth() / 2, resizethumb.getHeight(), thumb.getWidth() / 2 + getProgressLength(), resizethumb.getHeight() + resizeProgress.getHeight());
        canvas.drawBitmap(resizeProgress, progressBounds, bounds, p);

        canvas.drawBitmap(mThumbLoc, mThumblocLeft, mThumblocTop, p);
        //编写时间内容
        p.setTextSize(DataFormatUtil.setDip2px(getContext(), 13));
        p.setColor(Color.BLACK);
        p.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));

        // Each label is centred on its stop and drawn 50 px below the bottom of the track.
        String time = mCosts.get(0).getTime();
        float timeWidth = p.measureText(time);
        canvas.drawText(time, mPecentPoint[0] - timeWidth / 2.0f, resizethumb.getHeight() + resizeBackground.getHeight() + 50, p);

        time = mCosts.get(1).getTime();
        timeWidth = p.measureText(time);
        canvas.drawText(time, mPecentPoint[1] - timeWidth / 2.0f, resizethumb.getHeight() + resizeBackground.getHeight() + 50, p);

        time = mCosts.get(2).getTime();
        timeWidth = p.measureText(time);
        canvas.drawText(time, mPecentPoint[2] - timeWidth / 2.0f, resizethumb.getHeight() + resizeBackground.getHeight() + 50, p);

        time = mCosts.get(3).getTime();
        timeWidth = p.measureText(time);
        canvas.drawText(time, mPecentPoint[3] - timeWidth / 2.0f, resizethumb.getHeight() + resizeBackground.getHeight() + 50, p);

        time = mCosts.get(4).getTime();
        timeWidth = p.measureText(time);
        canvas.drawText(time, mPecentPoint[4] - timeWidth / 2.0f, resizethumb.getHeight() + resizeBackground.getHeight() + 50, p);
    }

    /**
     * Thumb offset from its leftmost position plus one dot width, truncated to int; example: dot
     * 40 and thumb two stops in at spacing 230 give 500, and at the rightmost position it equals
     * the track width.
     */
    public int getProgressLength() {
        return (int) (mThumbLeft - mViewLeft + mThumblocWidth);
    }

    /**
     * On down, stores the start point and stops the parent from intercepting; on move, the parent
     * may intercept only when vertical travel is at least the horizontal, e.g. dx 10 and dy 30
     * hand it back; on up, interception is blocked again. The event always continues to super, so
     * onTouchEvent still runs.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                float curX = ev.getX();
                float curY = ev.getY();
                float distanceX = Math.abs(curX - mDownX);
                float distanceY = Math.abs(curY - mDownY);
                if (distanceX > distanceY) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                } else {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
            case MotionEvent.ACTION_UP:
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
        }
        return super.dispatchTouchEvent(ev);
    }


    /**
     * Returns true for every action so this view keeps receiving the rest of the gesture.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new press shows the price again after a drag hid it.
                isDrawText = true;
                modifySeekBar(event, event.getAction());
                break;
            case MotionEvent.ACTION_MOVE:
                modifySeekBar(event, event.getAction());
                break;
            case MotionEvent.ACTION_UP:
                // Picks a stop from the rightmost band down: the thumb must pass 1.5 dot widths
                // beyond a stop to reach the next one. Example: max 880, spacing 230, dot 40 give
                // thresholds 710, 480, 250, 20, so a thumb at 500 snaps to 650 with price index 3.
                float targetLeft = mThumbLeftMax;
                if (mThumbLeft > mThumbLeftMax - mPercentWidth + mThumblocWidth + mThumblocWidth / 2) {
                    mCost = mCosts.get(4).getPrice();
                } else if (mThumbLeft > mThumbLeftMax - mPercentWidth * 2 + mThumblocWidth + mThumblocWidth / 2) {
                    targetLeft = mThumbLeftMax - mPercentWidth;
                    mCost = mCosts.get(3).getPrice();
                } else if (mThumbLeft > mThumbLeftMax - mPercentWidth * 3 + mThumblocWidth + mThumblocWidth / 2) {
                    targetLeft = mThumbLeftMax - mPercentWidth * 2;
                    mCost = mCosts.get(2).getPrice();
                } else if (mThumbLeft > mThumbLeftMax - mPercentWidth * 4 + mThumblocWidth + mThumblocWidth / 2) {
                    targetLeft = mThumbLeftMax - mPercentWidth * 3;
                    mCost = mCosts.get(1).getPrice();
                } else {
                    targetLeft = mViewLeft;
                    mCost = mCosts.get(0).getPrice();
                }
                // The price is already updated; the thumb glides from where it was let go to the
                // chosen stop.
                doAnimation(mThumbLeft, targetLeft);
                break;
            default:

                break;
        }
        return true;
    }

    /**
     * Each frame writes the animated value into mThumbLeft, moves the marker and redraws; the end
     * callback turns the price text back on, and a cancel leaves it unchanged.
     */
    private void doAnimation(float start, float end) {
        ValueAnimator valueAni = ValueAnimator.ofFloat(start, end);
        valueAni.setDuration(DURATION);
        valueAni.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                isDrawText = true;
                invalidate();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }
        });
        valueAni.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mThumbLeft = (float) animation.getAnimatedValue();
                caculateLocLeftAndTop();
                invalidate();
            }
        });
        valueAni.start();
    }

    /**
     * Refreshes the thumb hit area's left and right from the current mThumbLeft before testing the
     * touch point against it.
     */
    private void modifySeekBar(MotionEvent event, int action) {
        mThumbRect.left = (int) (mThumbLeft - mThumblocWidth / 2.0f);
        mThumbRect.right = (int) (mThumbLeft + mThumbWidth + mThumblocWidth / 2.0f);

        if (MotionEvent.ACTION_DOWN == action) {
            // A press on any stop's area or on the thumb centres the thumb on the touch x, clamped
            // to the allowed range; example: x 400 with a 240 px thumb gives a left edge of 280.
            if (include((int) event.getX(), (int) event.getY())
                    || singleInclude(mThumbRect, (int) event.getX(), (int) event.getY())) {
                mThumbLeft = event.getX() - mThumbWidth / 2;
                if (mThumbLeft < mViewLeft) {
                    mThumbLeft = mViewLeft;
                }
                if (mThumbLeft > mThumbLeftMax) {
                    mThumbLeft = mThumbLeftMax;
                }
                caculateLocLeftAndTop();
                invalidate();
            }
        } else if (MotionEvent.ACTION_MOVE == action) {
            // A move counts only inside the thumb's area; since that area is recomputed each call
            // it follows the finger, and a touch that leaves it stops moving the thumb.
            if (singleInclude(mThumbRect, (int) event.getX(), (int) event.getY())) {
                isDrawText = false;
                mThumbLeft = event.getX() - mThumbWidth / 2;
                if (mThumbLeft < mViewLeft) {
                    mThumbLeft = mViewLeft;
                }
                if (mThumbLeft > mThumbLeftMax) {
                    mThumbLeft = mThumbLeftMax;
                }
                caculateLocLeftAndTop();
                invalidate();
            }
        }

    }

    /**
     * True when the point lies in any of the five stop areas; the rectangles are only created by
     * the layout listener.
     */
    public boolean include(int x, int y) {
        return singleInclude(mTouchRect[0], x, y) || singleInclude(mTouchRect[1], x, y)
                || singleInclude(mTouchRect[2], x, y) || singleInclude(mTouchRect[3], x, y)
                || singleInclude(mTouchRect[4], x, y);
    }


    /**
     * Rect.contains counts the left and top edges as inside, the right and bottom edges as
     * outside.
     */
    public boolean singleInclude(Rect r, int x, int y) {
        return r.contains(x, y);
    }

    /**
     * Ignores a null or empty list; otherwise keeps the caller's list and rewrites its time
     * strings in place. Example: "0.5" becomes 0 hours and 6 times 5, giving "30分钟", and "3.0"
     * becomes "3小时"; times without a dot stay as they are. The shown price resets to the first
     * entry.
     */
    public void setPriceData(List<TimepriceEntity> costs) {
        if (costs == null || costs.isEmpty()) return;
        mCosts = costs;
        for (TimepriceEntity obj : costs) {
            String time = obj.getTime();
            int indexOf = time.indexOf(".");
            if (indexOf == -1) continue;
            time = splitDecimal(time);
            int hour = Integer.parseInt(time.substring(0, indexOf));
            int mi = 6 * Integer.parseInt(time.substring(indexOf + 1));
            if (hour > 0) {
                time = hour + "小时";
            } else {
                time = mi + "分钟";
            }
            obj.setTime(time);
        }
        mCost = mCosts.get(0).getPrice();
        invalidate();
    }

    /**
     * Returns the longest leading run of digits and dots, e.g. "2.5h" gives "2.5", and an empty
     * input gives an empty result.
     */
    public String splitDecimal(String str) {
        int i = 0;
        while (i < str.length() && "0123456789.".contains((str.charAt(i) + ""))) {
            i++;
        }
        return str.substring(0, i);
    }

}
