/*
 * Draws a filled wave across the view and animates it: a ValueAnimator swings the amplitude
 * between two values back and forth without end, and each frame also shifts the wave sideways by a
 * fraction of one wavelength. onDraw builds a path of two wavelengths of quadratic curves around a
 * baseline and closes it along the bottom edge, so the area below the wave is painted. Attributes
 * set colour, baseline, drift speed, amplitude range, duration and easing, and the constructor
 * starts the animation unless the view is in the layout editor. Detaching cancels the animator and
 * attaching restarts it.
 */
package com.lanlatro.epark.trinity.widget;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import com.lanlatro.epark.R;

public class WaveView extends View {
    /**
     * Codes read from the interpolator attribute; any other value leaves the animation linear.
     */
    public static final int INTERPOLATOR_NONE = 0;
    public static final int INTERPOLATOR_ACCELERATE = INTERPOLATOR_NONE + 1;
    public static final int INTERPOLATOR_DECELERATE = INTERPOLATOR_NONE + 2;
    public static final int INTERPOLATOR_ACCELERATE_2 = INTERPOLATOR_NONE + 3;
    public static final int INTERPOLATOR_DECELERATE_2 = INTERPOLATOR_NONE + 4;
    public static final int INTERPOLATOR_ACCELERATE_DECELERATE = INTERPOLATOR_NONE + 5;


    private int mColor;
    /**
     * The baseline ratio is the fraction of the height, from the bottom, where the wave's centre
     * line sits; the rate is the drift per frame before getTranslationRate scales it.
     */
    private float mBaseLineRatio, mTranslationRate;
    private boolean mReverse;
    private Interpolator mInterpolator;


    private ValueAnimator mValueAnimator;
    private Paint mPaint = new Paint();
    private Path mPath = new Path();
    /**
     * Fraction of getMaxAmplitude in use, replaced by the animated value each frame.
     */
    private float mAmplitude;
    /**
     * Horizontal shift in pixels, kept within one wavelength by the update listener.
     */
    private int mTranslationOffset;

    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.WaveView);
        mColor = a.getColor(R.styleable.WaveView_wave_f_color, 0xFFFFFFFF);
        mReverse = a.getBoolean(R.styleable.WaveView_wave_h_reverse, false);
        mBaseLineRatio = a.getFloat(R.styleable.WaveView_wave_d_base_line_ratio, .5f);
        mTranslationRate = a.getFloat(R.styleable.WaveView_wave_e_translation_rate, .2f);
        float from = a.getFloat(R.styleable.WaveView_wave_b_from, 0);
        float to = a.getFloat(R.styleable.WaveView_wave_c_to, 0);
        int duration = a.getInt(R.styleable.WaveView_wave_a_duration, 1000);
        // Starts at from, so frames drawn before the first update use the lower end of the range.
        mAmplitude = from;
        int inter = a.getInt(R.styleable.WaveView_wave_g_interpolator, INTERPOLATOR_NONE);
        if (!isInEditMode())
            start(duration, from, to, mTranslationRate, inter);
        a.recycle();
    }

    public void setColor(int color) {
        mColor = color;
    }

    public void setColorResources(int res) {
        mColor = getResources().getColor(res);
    }

    public int getColor() {
        return mColor;
    }

    public float getBaseLineRatio() {
        return mBaseLineRatio;
    }

    /**
     * Twice the distance from the baseline to the nearer edge, as a fraction of the height. With a
     * ratio of .25, 1 - .25 = .75 is over .5, so it becomes .25 and the result is .5; a ratio of
     * .5 gives 1.
     */
    private float getMaxAmplitude() {
        float ratio = getBaseLineRatio();
        ratio = 1 - ratio;
        if (ratio > .5f)
            ratio = 1 - ratio;
        return ratio * 2;
    }

    private int getAmplitudeHeight() {
        // The quadratic control point sits this far off the baseline and the curve peaks at half
        // of it, so an amplitude of 1 just reaches the nearer edge: height 100 and ratio .25 give
        // a baseline at 75, an offset of 50 and a trough at 100.
        return (int) (getHeight() * mAmplitude * getMaxAmplitude());
    }

    private int getTranslationSize() {
        // One wavelength is a third wider than the view; width 300 gives 400.
        return getWidth() + getWidth() / 3;
    }

    private int getTranslationOffset() {
        return mTranslationOffset;
    }

    private float getTranslationRate() {
        // Fraction of a wavelength moved per frame: the default .2 gives .004, so a size of 400
        // adds 1.6, of which the int cast keeps 1 pixel.
        return mTranslationRate / 50;
    }

    private int getBaseLine() {
        // Measured from the bottom: ratio .25 on height 100 puts the line at y = 75.
        return (int) (getHeight() * (1 - getBaseLineRatio()));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int size = getTranslationSize();
        // Half a wavelength swaps crests and troughs, so a reversed wave runs out of phase with a
        // plain one of the same settings.
        if (mReverse) mTranslationOffset += size / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(getColor());
        int baseLine = getBaseLine();
        int size = getTranslationSize();
        int height = getAmplitudeHeight();
        int offset = getTranslationOffset();
        mPath.reset();
        //init
        mPath.moveTo(-size + offset, baseLine);
        for (int i = 0; i < 2; i++) {
            int l = i * size;
            // Each pass draws one wavelength: a half dipping below the baseline (larger y) and a
            // half rising above it, each ending back on the baseline.
            mPath.quadTo(-size * 3 / 4 + l + offset, baseLine + height, -size / 2 + l + offset, baseLine);
            mPath.quadTo(-size / 4 + l + offset, baseLine - height, l + offset, baseLine);
        }
        //close
        mPath.lineTo(size + offset, getHeight());
        mPath.lineTo(-size + offset, getHeight());
        mPath.close();
        canvas.drawPath(mPath, mPaint);
    }

    public void start(long duration, float from, float to, float rate) {
        // null resolves to the Interpolator overload, which ValueAnimator treats as linear timing.
        start(duration, from, to, rate, null);
    }

    public void start(long duration, float from, float to, float rate, int interpolator) {
        switch (interpolator) {
            case INTERPOLATOR_ACCELERATE:
                mInterpolator = new AccelerateInterpolator();
                break;
            case INTERPOLATOR_DECELERATE:
                mInterpolator = new DecelerateInterpolator();
                break;
            case INTERPOLATOR_ACCELERATE_2:
                mInterpolator = new AccelerateInterpolator(2);
                break;
            case INTERPOLATOR_DECELERATE_2:
                mInterpolator = new DecelerateInterpolator(2);
                break;
            case INTERPOLATOR_ACCELERATE_DECELERATE:
                mInterpolator = new AccelerateDecelerateInterpolator();
                break;
            default:
                mInterpolator = null;
        }
        start(duration, from, to, rate, mInterpolator);
    }

    public void start(long duration, float from, float to, float rate, Interpolator interpolator) {
        // An inverted range returns before any field or the animator changes.
        if (from > to) return;
        mTranslationRate = rate;
        mInterpolator = interpolator;
        // One animator is reused, so the update listener is added once and later calls only change
        // its range, timing and easing.
        if (mValueAnimator == null) {
            mValueAnimator = new ValueAnimator();
            // REVERSE with INFINITE runs from to to and back again forever.
            mValueAnimator.setRepeatMode(ValueAnimator.REVERSE);
            mValueAnimator.setRepeatCount(ValueAnimator.INFINITE);
            mValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    Context c = getContext();
                    // Stops the animation once the hosting Activity is finishing, so frames no
                    // longer invalidate this view.
                    if (c == null || ((c instanceof Activity) && ((Activity) c).isFinishing())) {
                        cancel();
                        return;
                    }
                    float f = getTranslationRate();
                    int size = getTranslationSize();
                    mTranslationOffset = (int) (mTranslationOffset + f * size);
                    // While the width is 0 the offset stays as it is, and this check keeps the
                    // remainder away from a zero size. Wrapping by a whole wavelength leaves the
                    // drawing unchanged.
                    if (size != 0)
                        mTranslationOffset = mTranslationOffset % size;
                    mAmplitude = (Float) animation.getAnimatedValue();
                    invalidate();
                }
            });
        }
        mValueAnimator.setInterpolator(mInterpolator);
        mValueAnimator.setFloatValues(from, to);
        mValueAnimator.setDuration(duration);
        mValueAnimator.start();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts the animation that onDetachedFromWindow cancelled.
        if (mValueAnimator != null && !mValueAnimator.isStarted())
            mValueAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // The endless animator would otherwise keep running and hold this view.
        cancel();
        super.onDetachedFromWindow();
    }

    public void cancel() {
        // isStarted also covers a start delay, in which isRunning is still false.
        if (mValueAnimator != null && (mValueAnimator.isStarted() || mValueAnimator.isRunning()))
            mValueAnimator.cancel();
    }
}
