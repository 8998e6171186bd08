/*
 * Everything works through one image matrix. fitImage sets baseScale so the drawable fits and is
 * centred, and it runs again whenever the size or the drawable changes. Pinch, double tap and drag
 * each edit that same matrix, call fixBounds, then apply it with setImageMatrix. Zoom is measured
 * relative to baseScale, so 1 means fitted. Touches go to the scale detector first, and the
 * gesture detector sees them only while no pinch is in progress.
 */
package com.lanlatro.epark.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * An image view for a full-screen picture: the picture is fitted to the view, can be pinched
 * between 1x and 4x, dragged while enlarged, and a double tap toggles between fitted and 2x. A
 * single tap is a click.
 */
public class ZoomImageView extends AppCompatImageView {

    /**
     * Both limits are relative to baseScale: with baseScale 0.5, the 4x limit is a matrix scale of
     * 2.
     */
    private static final float MAX_SCALE = 4f;
    private static final float DOUBLE_TAP_SCALE = 2f;

    /**
     * The one record of zoom and pan, shared by all gestures; after each change it is applied with
     * setImageMatrix.
     */
    private final Matrix matrix = new Matrix();
    /**
     * Scratch array for matrix.getValues, reused on every call.
     */
    private final float[] values = new float[9];
    /** Scale that fits the picture into the view. */
    private float baseScale = 1f;
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;

    public ZoomImageView(Context context) {
        this(context, null);
    }

    public ZoomImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZoomImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // MATRIX is needed for the view to draw with the image matrix this class builds.
        super.setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // getScaleFactor is the change since the last scale event, so zoomBy multiplies it
                // onto the current zoom.
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true on down keeps the detector following the gesture, so it can
                // report scrolls and taps.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // A confirmed single tap comes only after the double-tap timeout, so a double tap
                // never also clicks.
                return performClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // The 1.01 margin absorbs float rounding after zooming back to fitted. At 1x the
                // target is 2 and the factor is 2; at 3x the target is 1 and the factor is 1/3.
                float target = getRelativeScale() > 1.01f ? 1f : DOUBLE_TAP_SCALE;
                zoomBy(target / getRelativeScale(), e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceX/Y is the previous position minus the current one, so it is negated to
                // move the picture with the finger.
                matrix.postTranslate(-distanceX, -distanceY);
                fixBounds();
                setImageMatrix(matrix);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a picture the normal view touch handling applies.
        if (getDrawable() == null) return super.onTouchEvent(event);
        scaleDetector.onTouchEvent(event);
        // While a pinch runs, the two-finger move must not also count as a drag.
        if (!scaleDetector.isInProgress()) {
            gestureDetector.onTouchEvent(event);
        }
        // Consuming every event keeps the whole gesture stream coming to this view.
        return true;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A new size refits the picture, so any zoom and pan are dropped.
        fitImage();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // Before layout the size is 0 and fitImage returns; onSizeChanged then does the fit.
        fitImage();
    }

    /** Fits the picture into the view, centred. */
    private void fitImage() {
        Drawable d = getDrawable();
        int vw = getWidth(), vh = getHeight();
        // A drawable without an intrinsic size, such as a colour, reports -1 and cannot be fitted.
        if (d == null || vw == 0 || vh == 0 || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            return;
        }
        int dw = d.getIntrinsicWidth(), dh = d.getIntrinsicHeight();
        // The smaller ratio makes the whole picture fit. For a 1080x1920 view and a 2000x1000
        // picture, min(0.54, 1.92) = 0.54, giving 1080x540 shifted down by (1920-540)/2 = 690.
        baseScale = Math.min((float) vw / dw, (float) vh / dh);
        // setScale replaces the whole matrix, resetting earlier zoom and pan.
        matrix.setScale(baseScale, baseScale);
        matrix.postTranslate((vw - dw * baseScale) / 2f, (vh - dh * baseScale) / 2f);
        setImageMatrix(matrix);
    }

    private float getRelativeScale() {
        matrix.getValues(values);
        // X scale alone is enough, since every scaling here is equal in x and y.
        return values[Matrix.MSCALE_X] / baseScale;
    }

    private void zoomBy(float factor, float focusX, float focusY) {
        float current = getRelativeScale();
        // The target is clamped to 1..4: at 3.5x a factor of 1.5 gives 5.25, clamped to 4, so the
        // factor becomes 4/3.5 ≈ 1.14.
        float target = Math.max(1f, Math.min(MAX_SCALE, current * factor));
        factor = target / current;
        // Scaling about the focus point keeps the spot under the fingers still.
        matrix.postScale(factor, factor, focusX, focusY);
        fixBounds();
        setImageMatrix(matrix);
    }

    /** Keeps the picture over the view: centred where smaller than the view, no gaps where larger. */
    private void fixBounds() {
        Drawable d = getDrawable();
        if (d == null) return;
        // The drawable's bounds, mapped into view coordinates.
        RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        matrix.mapRect(rect);
        float dx = 0, dy = 0;
        int vw = getWidth(), vh = getHeight();
        // Example: a 1000-wide picture in a 1080-wide view at left 0 gets dx = 40; a 2000-wide
        // picture with left at 50 gets dx = -50 to close the gap.
        if (rect.width() <= vw) {
            dx = (vw - rect.width()) / 2f - rect.left;
        } else if (rect.left > 0) {
            dx = -rect.left;
        } else if (rect.right < vw) {
            dx = vw - rect.right;
        }
        if (rect.height() <= vh) {
            dy = (vh - rect.height()) / 2f - rect.top;
        } else if (rect.top > 0) {
            dy = -rect.top;
        } else if (rect.bottom < vh) {
            dy = vh - rect.bottom;
        }
        matrix.postTranslate(dx, dy);
    }
}
