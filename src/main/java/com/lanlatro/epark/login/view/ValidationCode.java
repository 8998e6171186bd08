/*
 * Custom view that draws a numeric code, one digit per character, with each digit given its own
 * random colour and tilt, plus optional noise points and one curve. A click makes a new code and
 * invalidates the view. getCharAndNumr sets hasChanged, so the next onDraw rebuilds the noise,
 * paint colours and per-digit style list, and later draws reuse them. The preferred size comes
 * from the text width measured at init, and getCodeString exposes the current code for comparison.
 */
package com.lanlatro.epark.login.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.lanlatro.epark.R;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 验证码（自定义view）
 */
public class ValidationCode extends View {
    //宽、高
    private int mHeight, mWidth;
    //验证码位数
    private int mCodeCount;
    //验证码字符串
    private String mCodeString;
    //字体高度
    private float mTextSize;
    //验证码长度
    private float mTextWidth;

    private Paint mTextPaint;
    //杂点
    private ArrayList<PointF> mPoints = new ArrayList<>();
    private Paint mPointPaint;

    /**
     * This generator drives the colours, tilts and noise only; the digits themselves come from the
     * Random in getCharAndNumr.
     */
    private SecureRandom mRandom = new SecureRandom();

    //杂线
    private ArrayList<Path> mPaths = new ArrayList<>();
    private Paint mPathPaint;

    /**
     * Set by getCharAndNumr and cleared at the end of onDraw; while it is true, onDraw regenerates
     * every random element.
     */
    private boolean hasChanged;
    //是否有杂线
    private boolean hasMixPath = true;
    //是否有杂点
    private boolean hasMixPoint = true;


    public ValidationCode(Context context) {
        this(context, null);
    }

    public ValidationCode(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ValidationCode(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //获取自定义属性
        getAttrValues(context, attrs);
        init();
    }

    private void getAttrValues(Context context, AttributeSet attrs) {
        // Index 0 gives the digit count, defaulting to 6, and index 1 gives the text size. The
        // size falls back to 20sp in pixels, e.g. 40 px at a scaled density of 2.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.IndentifyingCode);
        mCodeCount = typedArray.getInteger(0, 6);
        mTextSize = typedArray.getDimension(1,
                typedArray.getDimensionPixelSize(1, (int)
                        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20, getResources().getDisplayMetrics())));

        typedArray.recycle();
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = measureWidth(widthMeasureSpec);
        int height = measureHeight(heightMeasureSpec);

        setMeasuredDimension(width, height);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        if (hasChanged) {
            initData();
            // Each colour channel is nextInt(200)+20, so it lies in 20..219; points are drawn at
            // alpha 128, half transparent.
            mPointPaint.setARGB(128, mRandom.nextInt(200) + 20, mRandom.nextInt(200) + 20, mRandom.nextInt(200) + 20);
            mPathPaint.setARGB(255, mRandom.nextInt(200) + 20, mRandom.nextInt(200) + 20, mRandom.nextInt(200) + 20);
            // The list is emptied so it is rebuilt with one entry per digit of the new code.
            codeARGBList.clear();
        }
        //draw codeString
        int len = mCodeString.length();
        // Each digit gets an equal slot, e.g. a width of 120 over 6 digits gives 20 px, so digit i
        // starts at x = i*20+10.
        float everyTextWidth = mTextWidth / len;
        for (int i = 0; i < len; i++) {
            if (hasChanged) {
                // The tilt is 0..14 degrees and is negated whenever nextInt(2) returns 0, giving a
                // range of -14..14.
                int degree = mRandom.nextInt(15);
                if (mRandom.nextInt(2) != 1)degree *= -1;
                codeARGBList.add(new CodeARGB(255, mRandom.nextInt(200) + 20, mRandom.nextInt(200) + 20, mRandom.nextInt(200) + 20, degree));
            }

            canvas.save();

            // This relies on the list holding an entry for each digit; a new code always arrives
            // with hasChanged set, so the list is refilled first.
            CodeARGB codeARGB = codeARGBList.get(i);
            // Every digit rotates about the view's centre, not about its own position.
            canvas.rotate(codeARGB.offsetDegree, mWidth / 2, mHeight / 2);
            mTextPaint.setARGB(codeARGB.alpha, codeARGB.red, codeARGB.green, codeARGB.blue);
            // The text baseline sits at two thirds of the view height.
            canvas.drawText(String.valueOf(mCodeString.charAt(i)), i * everyTextWidth * 1.0f + 10, mHeight * 2 / 3.0f, mTextPaint);

            canvas.restore();
        }
        // Cleared here so that redraws without a new code repeat the same colours and tilts.
        hasChanged = false;

        //draw points
        for (PointF point : mPoints) {
            canvas.drawPoint(point.x, point.y, mPointPaint);
        }

        //draw paths
        for (Path path : mPaths) {
            canvas.drawPath(path, mPathPaint);
        }
        canvas.save();
    }

    /**
     * This needs a laid-out size of at least 3 px on each axis, because nextInt rejects a bound of
     * zero and the curve uses a third of each dimension.
     */
    private void initData() {
        mHeight = getHeight();
        mWidth = getWidth();

        mPoints.clear();
        if (hasMixPoint) {
            for (int i = 0; i < 20; i++) {
                // The +10 offset puts x in 10..mWidth+9 and y in 10..mHeight+9.
                PointF point = new PointF(mRandom.nextInt(mWidth) + 10, mRandom.nextInt(mHeight) + 10);
                mPoints.add(point);
            }
        }

        mPaths.clear();
        if (hasMixPath){
            // The loop runs once, so at most one curve is drawn.
            for (int i = 0; i < 1; i++) {

                Path path = new Path();
                // The start falls in the upper-left third and the end in the lower-right half; for
                // a width of 300, startX is 10..109 and endX is 140..289.
                int startX = mRandom.nextInt(mWidth / 3) + 10;
                int startY = mRandom.nextInt(mHeight / 3) + 10;
                int endX = mRandom.nextInt(mWidth / 2) + mWidth / 2 - 10;
                int endY = mRandom.nextInt(mHeight / 2) + mHeight / 2 - 10;
                //起始点
                path.moveTo(startX, startY);
                //控制点
                int controlX = Math.abs(endX - startX) / 2;
                // The control point is half the span on each axis, used as an absolute coordinate:
                // start (20,15) and end (200,90) give control (90,37).
                int controlY = Math.abs(endY - startY) / 2;
        /*
            参数分别为（控制点x，控制点y，结束点x，结束点y）
        */
                path.quadTo(controlX, controlY, endX, endY);
                mPaths.add(path);
            }
        }

    }


    /**
     * Holds one entry per digit, rebuilt only when hasChanged is set.
     */
    private List<CodeARGB> codeARGBList = new ArrayList<>();
    /**
     * Fixes each digit's colour and tilt so that repeated draws look the same.
     */
    private class CodeARGB{
        public int alpha;
        public int red;
        public int green;
        public int blue;
        public int offsetDegree;
        public CodeARGB(int alpha, int red, int green, int blue,int offsetDegree) {
            this.alpha = alpha;
            this.red = red;
            this.green = green;
            this.blue = blue;
            this.offsetDegree = offsetDegree;
        }
    }

    private void init() {
        //获取验证码字符串
        mCodeString = getCharAndNumr(mCodeCount);
        //设置点击事件
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // getCharAndNumr also sets hasChanged, so the invalidate leads to a full rebuild
                // in onDraw.
                mCodeString = getCharAndNumr(mCodeCount);
                invalidate();
            }
        });

        //实例化画笔并设置属性
        mTextPaint = new Paint();
        mTextPaint.setStrokeWidth(3);
        mTextPaint.setTextSize(mTextSize);

        mPointPaint = new Paint();
        mPointPaint.setStrokeWidth(6);
        mPointPaint.setStrokeCap(Paint.Cap.ROUND);

        mPathPaint = new Paint();
        mPathPaint.setStrokeWidth(5);
        mPathPaint.setColor(0xff888888);
        mPathPaint.setStyle(Paint.Style.STROKE);
        mPathPaint.setStrokeCap(Paint.Cap.ROUND);

        // The text width is measured once, from the first code, and is then used for both sizing
        // and digit spacing.
        mTextWidth = mTextPaint.measureText(mCodeString);
    }

    /**
     * Returns only digits 0-9, and a length of 0 gives "". Every call sets hasChanged, but the
     * caller must assign the result to mCodeString itself.
     */
    public String getCharAndNumr(int length) {
        hasChanged = true;
        String val = "";
        Random random = new Random();
        for (int i = 0; i < length; i++) {
            val += String.valueOf(random.nextInt(10));
        }
        return val;
    }


    //测量View宽度
    private int measureWidth(int widthMeasureSpec) {
        // Width is 1.1 times the text width and height is the text width divided by 1.3, e.g. text
        // 130 px gives 143 by 100.
        int preferred = (int) (mTextWidth * 1.1f);

        return getMeasurement(widthMeasureSpec, preferred);
    }

    //测量View高度
    private int measureHeight(int heightMeasureSpec) {
        int preferred = (int) (mTextWidth / 1.3f);

        return getMeasurement(heightMeasureSpec, preferred);
    }

    private int getMeasurement(int measureSpec, int preferred) {
        int specSize = MeasureSpec.getSize(measureSpec);
        int measurement = 0;

        switch (MeasureSpec.getMode(measureSpec)) {
            case MeasureSpec.EXACTLY:
                // This means the width of this view has been given.
                measurement = specSize;
                break;
            case MeasureSpec.AT_MOST:
                // Take the minimum of the preferred size and what
                // we were told to be.
                measurement = Math.min(preferred, specSize);
                break;
            // UNSPECIFIED lands here, and the view takes its preferred size.
            default:
                measurement = preferred;
                break;
        }

        return measurement;
    }

    public String getCodeString() {
        return mCodeString;
    }

    /**
     * Both noise flags are read only in initData, so a change shows only after the next code
     * regeneration.
     */
    public void setMixPath(boolean mixPath) {
        this.hasMixPath = mixPath;
    }

    public void setMixPoint(boolean mixPoint) {
        this.hasMixPoint = mixPoint;
    }
}
