/*
 * The layout's text size is kept as maxTextSize, and whenever the text or the width changes,
 * fitText measures the text with a separate paint. It steps down one pixel at a time from
 * maxTextSize, stopping at half of it, then applies the result. Each fit starts again from the
 * full size, so a shorter text grows back.
 */
package com.lanlatro.epark.view.tx;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.TypedValue;

/**
 * A one-line text (the amount due) that shrinks its text size until the text fits its width, down
 * to half the size set in the layout.
 */
public class AutoTextView2 extends AppCompatTextView {

    private float maxTextSize;
    /**
     * Trial sizes go on this copy, so the drawn text changes only once the final size is set.
     */
    private final Paint measurePaint = new Paint();

    public AutoTextView2(Context context) {
        this(context, null);
    }

    public AutoTextView2(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public AutoTextView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        maxTextSize = getTextSize();
        setSingleLine(true);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only a width change can change the fit; height-only changes are skipped.
        if (w != oldw) fitText(getText(), w);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        fitText(text, getWidth());
    }

    private void fitText(CharSequence text, int viewWidth) {
        // Called from the TextView constructor before maxTextSize is known.
        if (maxTextSize <= 0 || text == null || viewWidth <= 0) return;
        float available = viewWidth - getPaddingLeft() - getPaddingRight();
        if (available <= 0) return;
        float minSize = maxTextSize / 2f;
        float size = maxTextSize;
        // Copying the paint keeps typeface and style, so the measures match the drawn text.
        measurePaint.set(getPaint());
        measurePaint.setTextSize(size);
        // Example: at 40px the text is 300px wide in 250px of space, so width scales roughly with
        // size and the loop ends near 33px. It also stops at the 20px floor even if the text still
        // overflows.
        while (size > minSize && measurePaint.measureText(text.toString()) > available) {
            size -= 1f;
            measurePaint.setTextSize(size);
        }
        // Unchanged sizes skip setTextSize and the relayout it requests.
        if (size != getTextSize()) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }
}
