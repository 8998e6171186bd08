/*
 * drawableStateChanged runs whenever the pressed or enabled state changes, so alpha is recomputed
 * there after the superclass has updated its drawable state; the view returns to full opacity once
 * released and enabled.
 */
package com.lanlatro.epark.trinity.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * 带按下效果的 TextView：按下或不可用时半透明显示。
 */
public class TextFiltrationView extends AppCompatTextView {

    public TextFiltrationView(Context context) {
        super(context);
    }

    public TextFiltrationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextFiltrationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        setAlpha(isPressed() || !isEnabled() ? 0.5f : 1f);
    }
}
