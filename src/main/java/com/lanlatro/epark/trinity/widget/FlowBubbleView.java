/*
 * Lays out a list of strings as rounded bubbles that wrap into rows, optionally centred per row,
 * and reports which bubble the user taps. setText stores the list and schedules calculateText,
 * which waits for a non-zero width, builds one RectF per string and writes the total height into
 * the layout params; onMeasure reads the same height and onDraw paints the rects. A ValueAnimator
 * drives a 0 to 1 value that show and hide use to grow or shrink the bubbles, and touches are
 * ignored unless it is at 1. The pressed bubble is tracked in selectedPosition and drawn filled.
 */
package com.lanlatro.epark.trinity.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.ViewGroup;

import com.lanlatro.epark.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 气泡弹出控件
 */

public class FlowBubbleView extends View {
    private List<String> text;

    /**
     * Initial colour values; the constructor replaces all of them through the setters.
     */
    private int normalTextColor = 0XFF999999, selectedTextColor = 0XFF508CEE;
    private int frameStrokeNormalColor = 0XFF999999, frameStrokeSelectedColor = 0XFF508CEE;
    private int frameBackgroundNormalColor = 0X00000000, frameBackgroundSelectedColor = 0XFF508CEE;

    /**
     * Spacing between rows and between bubbles in a row, in pixels.
     */
    private float textSize, textSpaceRow, textSpaceColumn;
    private float strokeWidth;
    private float frameRadius;

    /**
     * When true, each finished row is shifted right by half of its unused width.
     */
    private boolean isCenter;
    /**
     * Sum of all row heights plus the row spacing between them, written by calculateText and read
     * by onMeasure; 0 when there is no text.
     */
    float textTotalHeight = 0;
    private Paint paint;
    private Rect textBounds;

    /**
     * One rect per string at the same index; entries are reused across layout passes and trimmed
     * when the list shrinks.
     */
    private List<RectF> rectFList;

    public FlowBubbleView(Context context) {
        this(context, null);
    }

    public FlowBubbleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowBubbleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Defaults are 12sp text, row and column spacing equal to the text size, and radius -1,
        // which onDraw treats as half the bubble height.
        setTextSize(sp2px(12));
        setTextSpaceRow(getTextSize());
        setTextSpaceColumn(getTextSize());
        setStrokeWidth(sp2px(0.4f));
        setFrameRadius(-1);
        int normalColor = getResources().getColor(R.color.text_04);
        int selectedColor = getResources().getColor(R.color.theme_01);
        setTextColor(normalColor, Color.WHITE);
        setFrameStrokeColor(normalColor, selectedColor);
        setFrameBackgroundColor(Color.TRANSPARENT, selectedColor);
    }

    public void setCenter(boolean center) {
        isCenter = center;
    }

    public boolean isCenter() {
        return isCenter;
    }

    /**
     * Sets the paint's text size before storing the list, so the widths measured in calculateText
     * match the current size; the layout itself runs later on the posted runnable.
     */
    public synchronized void setText(List<String> text) {
        getPaint().setTextSize(getTextSize());
        this.text = text;
        postCalculateText();
    }

    /**
     * The pending layout task, kept so that a newer call can cancel it.
     */
    private Runnable runnable;

    /**
     * Debounces layout: any pending task is removed and a new one runs after 200 ms. If the view
     * still has no width then, the task re-posts itself every 200 ms until it has one, since row
     * wrapping needs the width.
     */
    private void postCalculateText() {
        if (runnable != null)
            removeCallbacks(runnable);
        postDelayed(runnable = new Runnable() {
            @Override
            public void run() {
                if (getWidth() > 0) {
                    calculateText();
                } else {
                    postCalculateText();
                }
            }
        }, 200);
    }

    /**
     * Only positive, changed sizes are accepted; an existing list is laid out again at the new
     * size through setText.
     */
    public void setTextSize(float textSize) {
        if (textSize > 0 && textSize != this.textSize) {
            this.textSize = textSize;
            if (getText() != null)
                setText(getText());
            invalidate();
        }
    }

    /**
     * Negative or unchanged values are ignored; the new spacing only moves bubbles once
     * calculateText runs again.
     */
    public void setTextSpaceRow(float textSpaceRow) {
        if (textSpaceRow >= 0 && textSpaceRow != this.textSpaceRow) {
            this.textSpaceRow = textSpaceRow;
            invalidate();
        }
    }

    public void setTextSpaceColumn(float textSpaceColumn) {
        if (textSpaceColumn >= 0 && textSpaceColumn != this.textSpaceColumn) {
            this.textSpaceColumn = textSpaceColumn;
            invalidate();
        }
    }

    public void setStrokeWidth(float strokeWidth) {
        if (strokeWidth != this.strokeWidth) {
            this.strokeWidth = strokeWidth;
        }
    }

    /**
     * Values below -1 are ignored; -1 makes onDraw use half of each bubble's height as the corner
     * radius.
     */
    public void setFrameRadius(float frameRadius) {
        if (frameRadius >= -1 && frameRadius != this.frameRadius) {
            this.frameRadius = frameRadius;
            invalidate();
        }
    }

    public void setTextColor(int normalTextColor, int selectedTextColor) {
        if (normalTextColor != this.normalTextColor || selectedTextColor != this.selectedTextColor) {
            this.normalTextColor = normalTextColor;
            this.selectedTextColor = selectedTextColor;
            invalidate();
        }
    }

    public void setFrameStrokeColor(int normal, int selected) {
        if (normal != this.frameStrokeNormalColor || selected != this.frameStrokeSelectedColor) {
            this.frameStrokeNormalColor = normal;
            this.frameStrokeSelectedColor = selected;
            invalidate();
        }
    }

    public void setFrameBackgroundColor(int normal, int selected) {
        if (normal != this.frameBackgroundNormalColor || selected != this.frameBackgroundSelectedColor) {
            this.frameBackgroundNormalColor = normal;
            this.frameBackgroundSelectedColor = selected;
            invalidate();
        }
    }

    public List<String> getText() {
        return text;
    }

    public float getTextSize() {
        return textSize;
    }

    public float getTextSpaceRow() {
        return textSpaceRow;
    }

    public float getTextSpaceColumn() {
        return textSpaceColumn;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    public float getFrameRadius() {
        return frameRadius;
    }

    public int getFrameStrokeNormalColor() {
        return frameStrokeNormalColor;
    }

    public int getFrameStrokeSelectedColor() {
        return frameStrokeSelectedColor;
    }

    public int getFrameBackgroundNormalColor() {
        return frameBackgroundNormalColor;
    }

    public int getFrameBackgroundSelectedColor() {
        return frameBackgroundSelectedColor;
    }

    public int getNormalTextColor() {
        return normalTextColor;
    }

    public int getSelectedTextColor() {
        return selectedTextColor;
    }

    /**
     * Shared by measurement and drawing; onDraw resets it before each frame.
     */
    public Paint getPaint() {
        if (paint == null)
            paint = new Paint();
        return paint;
    }

    public List<RectF> getRectFList() {
        if (rectFList == null)
            rectFList = new ArrayList<>();
        return rectFList;
    }

    public int sp2px(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }

    /**
     * Returns the right edge of the text bounds measured from the origin (left plus width), so any
     * left bearing is included. One Rect is reused across calls.
     */
    private int getTextWidth(String text, Paint paint) {
        if (textBounds == null) {
            textBounds = new Rect();
        }
        paint.getTextBounds(text, 0, text.length(), textBounds);
        int width = textBounds.left + textBounds.width();
        return width;
    }

    /**
     * Flows the bubbles into rows across the content width. Each bubble uses rectHeight = 1.4 ×
     * textSize; its width is the text width plus half the text size, raised to at least
     * rectHeight, plus rectHeight, capped at the content width. Example with textSize 12 and a 30
     * px word: rectHeight 16.8, width 30 + 6 = 36, then 36 + 16.8 = 52.8, and its row adds
     * lineHeight 1.2 × 16.8 = 20.16 to the total height.
     */
    private void calculateText() {
        textTotalHeight = 0;
        // With no strings the view collapses to its vertical padding.
        if (getText() == null || getText().isEmpty()) {
            ViewGroup.LayoutParams layoutParams = getLayoutParams();
            if (layoutParams != null) {
                layoutParams.height = getPaddingTop() + getPaddingBottom();
                setLayoutParams(layoutParams);
            }
        } else {
            float viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
            float rowWidth = 0;
            int lineNumbers = 0;
            int size = getText().size();
            for (int index = 0; index < size; index++) {
                final float rectHeight = getTextSize() * 1.4f;
                float rectWidth = getTextWidth(getText().get(index), getPaint()) + getTextSize() * 1.0f / 2;
                if (rectWidth < rectHeight) rectWidth = rectHeight;
                rectWidth += rectHeight;
                float lineHeight = 1.2f * rectHeight;
                // Because of this cap, a bubble alone in a row always fits, so the retry below
                // ends.
                if (rectWidth > viewWidth) {
                    rectWidth = (int) (viewWidth);
                }

                // A new row starts: add its line height, plus the row spacing unless it is the
                // first row.
                if (rowWidth == 0) {
                    textTotalHeight += (textTotalHeight == 0 ? 0 : getTextSpaceRow()) + lineHeight;
                }

                rowWidth += rectWidth;
                // The bubble overflows this row: undo its width, centre the finished row if asked,
                // and retry the bubble on a fresh row.
                if (rowWidth > viewWidth) {
                    rowWidth -= rectWidth;

                    if (isCenter()) {
                        // rowWidth still includes the column spacing added after the row's last
                        // bubble, so that spacing is added back. Half of the leftover shifts the
                        // lineNumbers bubbles just placed, at indices index-1 down to
                        // index-lineNumbers.
                        float offset = viewWidth - rowWidth + getTextSpaceColumn();
                        for (int i = 0; i < lineNumbers; i++) {
                            RectF rectF = getRectFList().get(index - 1 - i);
                            rectF.set(rectF.left + offset / 2, rectF.top, rectF.right + offset / 2, rectF.bottom);
                        }
                    }

                    lineNumbers = 0;
                    rowWidth = 0;

                    // retry this item on the next row
                    index--;
                    continue;
                } else {
                    lineNumbers++;
                }

                // rowWidth now ends at this bubble. Left and top are each moved in by the stroke
                // width and bottom sits on the running total height, so the rect is rectWidth
                // minus one stroke wide and lineHeight minus one stroke tall.
                float right = rowWidth + getPaddingLeft() + getStrokeWidth();
                float left = right - rectWidth + getStrokeWidth();
                float bottom = textTotalHeight + getPaddingTop();
                float top = bottom - lineHeight + getStrokeWidth();
                rowWidth += getTextSpaceColumn();

                // Reuse the rect at this index if it exists, otherwise append one; indices stay
                // aligned with the strings.
                if (getRectFList().size() <= index) {
                    getRectFList().add(new RectF(left, top, right, bottom));
                } else {
                    getRectFList().get(index).set(left, top, right, bottom);
                }
            }

            // The final row is never closed by an overflow, so it is centred here from the final
            // rowWidth, at indices size-1 downward.
            if (isCenter()) {
                float offset = viewWidth - rowWidth + getTextSpaceColumn();
                for (int i = 0; i < lineNumbers; i++) {
                    RectF rectF = getRectFList().get(size - 1 - i);
                    rectF.set(rectF.left + offset / 2, rectF.top, rectF.right + offset / 2, rectF.bottom);
                }
            }

            // Drops rects left over from a longer previous list; i-- keeps the loop on the same
            // index after a removal.
            for (int i = 0; i < getRectFList().size(); i++) {
                if (getText().size() <= i) {
                    getRectFList().remove(i--);
                }
            }

            ViewGroup.LayoutParams layoutParams = getLayoutParams();
            if (layoutParams != null) {
                // Height is the text height plus one stroke on each side plus vertical padding,
                // the same sum onMeasure uses.
                layoutParams.height = (int) (textTotalHeight + 2 * getStrokeWidth() + getPaddingTop() + getPaddingBottom());
                setLayoutParams(layoutParams);
            }
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width follows the parent's spec size in EXACTLY and AT_MOST modes.
        int widthSize = measureDimension(widthMeasureSpec, widthMeasureSpec);

        // Height comes from the last calculateText result, so before the first layout it is only
        // padding and strokes.
        int height = (int) (textTotalHeight + 2 * getStrokeWidth() + getPaddingTop() + getPaddingBottom());

        int heightSize = measureDimension(height, heightMeasureSpec);

        setMeasuredDimension(widthSize, heightSize);
    }

    /**
     * EXACTLY returns the spec size, AT_MOST caps defaultSize at it, and any other mode returns
     * defaultSize unchanged.
     */
    private int measureDimension(int defaultSize, int measureSpec) {

        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);

        int measureResult = defaultSize;

        if (mode == MeasureSpec.EXACTLY) {
            measureResult = size;
        } else if (mode == MeasureSpec.AT_MOST) {
            measureResult = Math.min(measureResult, size);
        }
        return measureResult;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Recomputes at once on a size change, because row wrapping depends on the width.
        calculateText();
    }

    private RectF tempRectF;

    public RectF getTempRectF() {
        if (tempRectF == null)
            tempRectF = new RectF();
        return tempRectF;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getText() != null && !getText().isEmpty()) {
            // The paint is reset each frame because style and colour are changed per bubble.
            getPaint().reset();
            getPaint().setAntiAlias(true);
            if (getStrokeWidth() > 0)
                getPaint().setStrokeWidth(getStrokeWidth());
            getPaint().setTextSize(getTextSize());
            getPaint().setTextAlign(Paint.Align.CENTER);
            for (int index = 0; index < Math.min(getRectFList().size(), getText().size()); index++) {
                RectF rectF = getRectFList().get(index);
                String text = getText().get(index);
                // The pressed bubble is drawn without animation: fill, then outline, then the
                // text, centred vertically by shifting the baseline by half of ascent plus
                // descent.
                if (getSelectedPosition() == index) {
                    getPaint().setStyle(Paint.Style.FILL);
                    getPaint().setColor(getFrameBackgroundSelectedColor());
                    canvas.drawRoundRect(rectF, getFrameRadius() != -1 ? getFrameRadius() : rectF.height() / 2, getFrameRadius() != -1 ? getFrameRadius() : rectF.height() / 2, getPaint());
                    getPaint().setStyle(Paint.Style.STROKE);
                    getPaint().setColor(getFrameStrokeSelectedColor());
                    canvas.drawRoundRect(rectF, getFrameRadius() != -1 ? getFrameRadius() : rectF.height() / 2, getFrameRadius() != -1 ? getFrameRadius() : rectF.height() / 2, getPaint());
                    getPaint().setStyle(Paint.Style.FILL);
                    getPaint().setColor(getSelectedTextColor());
                    text = ellipsizeOfEnd(text);
                    canvas.drawText(text, rectF.centerX(), rectF.centerY() - ((getPaint().ascent() + getPaint().descent()) / 2), getPaint());
                } else {
                    // transformValue sets the bubble's width and its text scale. With no selection
                    // it equals value; with one it stays 0 up to value 0.5 and then rises twice as
                    // fast, e.g. value 0.75 gives 1 - 0.25 × 2 = 0.5.
                    float transformValue = getSelectedPosition() != -1 ? (value > 0.5f ? 1 - ((1 - value) * 2) : 0) : value;
                    float rectHeight = rectF.height();
                    float rectWidth = rectF.width();
                    // Horizontal inset that narrows the bubble toward a square of its own height
                    // as transformValue falls: a bubble 52.8 wide and 18.8 tall at transformValue
                    // 0 is inset by (52.8 - 18.8) / 2 = 17 on each side. A bubble narrower than it
                    // is tall gets a negative inset, which widens it.
                    float offset = ((rectWidth > rectHeight ? (rectWidth - rectHeight) : -(rectHeight - rectWidth)) / 2) * (1 - transformValue);
                    getTempRectF().set(rectF.left + offset, rectF.top, rectF.right - offset, rectF.bottom);
                    // The save is restored below so the translate and both scales do not carry
                    // over to the next bubble.
                    int save = canvas.save();
                    // While value is at most 0.3 and a bubble is selected, the others are drawn
                    // shifted toward the selected bubble's centre by a factor of 1 - value × 10/3,
                    // which is 1 at value 0 and 0 at value 0.3.
                    if (getSelectedPosition() != -1 && value <= 0.3f) {
                        RectF selectedRectF = getRectFList().get(getSelectedPosition());
                        canvas.translate((selectedRectF.centerX() - rectF.centerX()) * (1 - value * 10 / 3), (selectedRectF.centerY() - rectF.centerY()) * (1 - value * 10 / 3));
                    }
                    canvas.scale(value, value, rectF.centerX(), rectF.centerY());  // 以气泡中心缩放
                    getPaint().setStyle(Paint.Style.FILL);
                    getPaint().setColor(getFrameBackgroundNormalColor());
                    canvas.drawRoundRect(getTempRectF(), getFrameRadius() != -1 ? getFrameRadius() : getTempRectF().height() / 2, getFrameRadius() != -1 ? getFrameRadius() : getTempRectF().height() / 2, getPaint());
                    getPaint().setStyle(Paint.Style.STROKE);
                    getPaint().setColor(getFrameStrokeNormalColor());
                    canvas.drawRoundRect(getTempRectF(), getFrameRadius() != -1 ? getFrameRadius() : getTempRectF().height() / 2, getFrameRadius() != -1 ? getFrameRadius() : getTempRectF().height() / 2, getPaint());
                    // Scales the text again on top of value, so the text is drawn at value ×
                    // transformValue.
                    canvas.scale(transformValue, transformValue, rectF.centerX(), rectF.centerY());  // 以气泡中心缩放
                    getPaint().setStyle(Paint.Style.FILL);
                    getPaint().setColor(getNormalTextColor());
                    text = ellipsizeOfEnd(text);
                    canvas.drawText(text, rectF.centerX(), rectF.centerY() - ((getPaint().ascent() + getPaint().descent()) / 2), getPaint());
                    canvas.restoreToCount(save);
                }

            }
        }
    }

    /**
     * Truncation is checked against the whole content width, not the bubble. If the text plus one
     * text size does not fit, the last character is dropped, ellipsize keeps trimming one
     * character per call while reserving room for the dots, and then "..." is appended.
     */
    private String ellipsizeOfEnd(String text) {
        boolean isEllipsize = getTextWidth(text, getPaint()) + getTextSize() > getWidth() - getPaddingLeft() - getPaddingRight();
        if (isEllipsize && text.length() > 0)
            return ellipsize(text.substring(0, text.length() - 1), getTextWidth("...", getPaint())) + "...";
        else
            return text;
    }

    /**
     * Recursion stops when the text fits or is empty; an empty result still gets the dots from the
     * caller.
     */
    private String ellipsize(String text, float dotsWidth) {
        boolean isEllipsize = getTextWidth(text, getPaint()) + getTextSize() + dotsWidth > getWidth() - getPaddingLeft() - getPaddingRight();
        if (isEllipsize && text.length() > 0)
            return ellipsize(text.substring(0, text.length() - 1), dotsWidth);
        else
            return text;
    }

    private OnBubbleClickListener onBubbleClickListener;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches fall through to the default handling when there is nothing to tap or no
        // listener, or while the animator runs or has left value below 1.
        if (getText() == null || getText().isEmpty() || onBubbleClickListener == null || getAnimator().isStarted() || getAnimator().isRunning() || value != 1)
            return super.onTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A press picks the bubble under the finger, or -1 when none is hit.
                setSelectedPosition(onTouchBubble(event));
                break;
            case MotionEvent.ACTION_MOVE:
                // Sliding off the pressed bubble cancels the press; sliding back does not restore
                // it, since this case only clears.
                if (getSelectedPosition() != -1 && getSelectedPosition() != onTouchBubble(event))
                    setSelectedPosition(-1);
                break;
            case MotionEvent.ACTION_UP:
                // Releasing on a still-pressed bubble plays the click sound and reports its string
                // and index, then clears the selection.
                if (getSelectedPosition() != -1) {
                    if (onBubbleClickListener != null) {
                        playSoundEffect(SoundEffectConstants.CLICK);
                        onBubbleClickListener.onBubbleClick(this, getText().get(getSelectedPosition()), getSelectedPosition());
                    }
                    setSelectedPosition(-1);
                }
                break;
            // Any other action, such as a cancel, clears the press.
            default:
                setSelectedPosition(-1);
                break;
        }
        // Returns true so the view keeps receiving the rest of the gesture.
        return true;
    }

    private void setSelectedPosition(int selectedPosition) {
        // Redraws only when the selection actually changes.
        if (selectedPosition != this.selectedPosition) {
            this.selectedPosition = selectedPosition;
            invalidate();
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    private int selectedPosition = -1;

    /**
     * Hit test over the laid-out rects in index order; only indices that have both a rect and a
     * string are checked, and the first match wins.
     */
    private int onTouchBubble(MotionEvent event) {
        for (int index = 0; index < Math.min(getRectFList().size(), getText().size()); index++) {
            RectF rectF = getRectFList().get(index);
            if (rectF.contains(event.getX(), event.getY())) {
                return index;
            }
        }
        return -1;
    }

    public void setOnBubbleClickListener(OnBubbleClickListener onBubbleClickListener) {
        this.onBubbleClickListener = onBubbleClickListener;
    }

    public interface OnBubbleClickListener {
        void onBubbleClick(FlowBubbleView bubbleView, String text, int position);
    }

    /**
     * Animation progress: 1 draws the bubbles at full size and 0 scales them to nothing.
     */
    private float value = 1;

    /**
     * Hides at once without animating, for example before a later show().
     */
    public void setHide() {
        value = 0;
        invalidate();
    }

    /**
     * Animates value from 0 to 1 over 500 ms; ignored while a show or hide animation is in
     * progress.
     */
    public void show() {
        if (getAnimator().isStarted() || getAnimator().isRunning())
            return;
        getAnimator().setFloatValues(0, 1);
        getAnimator().setDuration(500);
        getAnimator().start();
    }

    /**
     * Animates value from 1 to 0 over 500 ms; ignored while an animation is in progress.
     */
    public void hide() {
        if (getAnimator().isStarted() || getAnimator().isRunning())
            return;
        getAnimator().setFloatValues(1, 0);
        getAnimator().setDuration(500);
        getAnimator().start();
    }

    private ValueAnimator animator;

    /**
     * Created lazily with one update listener that copies each animated value into value and
     * redraws.
     */
    private ValueAnimator getAnimator() {
        if (animator == null) {
            animator = new ValueAnimator();
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    value = (Float) animation.getAnimatedValue();
                    invalidate();
                }
            });
        }
        return animator;
    }
}
