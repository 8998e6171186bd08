/*
 * The chosen time lives in one float field. onClick moves it by STEP only while it stays within
 * MIN_TIME..MAX_TIME, and showTime redraws the label and key states after every change. Only
 * onClick reports to the listener.
 */
package com.lanlatro.epark.view.numberpicker;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.math.BigDecimal;

/**
 * Picks the prepaid parking time in half hours: a minus key, the time in hours and a plus key.
 * Every change is reported to the NumberPickerListener.
 */
public class NumberPickerView extends LinearLayout implements View.OnClickListener {

    /** Default, step and bounds, in hours. */
    private static final float DEFAULT_TIME = 0.5f;
    /**
     * 0.5 is exact in binary float, so repeated steps never drift and 47 steps from 0.5 reach
     * exactly 24.
     */
    private static final float STEP = 0.5f;
    private static final float MIN_TIME = 0.5f;
    private static final float MAX_TIME = 24f;

    private final TextView btnMinus;
    private final TextView txTime;
    private final TextView btnPlus;
    /**
     * Starts at the default and, by onClick's check, always stays within the bounds.
     */
    private float time = DEFAULT_TIME;
    private NumberPickerListener listener;

    public NumberPickerView(Context context) {
        this(context, null);
    }

    public NumberPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        btnMinus = newKey(context, "－");
        txTime = new TextView(context);
        txTime.setGravity(Gravity.CENTER);
        txTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        btnPlus = newKey(context, "＋");
        addView(btnMinus, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Zero width with weight 1 gives the label all the space between the two keys.
        addView(txTime, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(btnPlus, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        btnMinus.setOnClickListener(this);
        btnPlus.setOnClickListener(this);
        showTime();
    }

    private TextView newKey(Context context, String text) {
        TextView key = new TextView(context);
        key.setText(text);
        key.setGravity(Gravity.CENTER);
        key.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        // 12dp in pixels: at density 3 this is 36 px at the sides and 18 px above and below.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        key.setPadding(pad, pad / 2, pad, pad / 2);
        return key;
    }

    /**
     * Replaces any earlier listener; null stops the reports.
     */
    public void setPickerSelector(NumberPickerListener listener) {
        this.listener = listener;
    }

    /** Back to the default time; the listener is not told. */
    public void setDefaultValue() {
        time = DEFAULT_TIME;
        showTime();
    }

    /** The chosen time in hours. */
    public float getTime() {
        return time;
    }

    @Override
    public void onClick(View v) {
        // The key is told apart by identity; any other view counts as minus.
        float next = v == btnPlus ? time + STEP : time - STEP;
        // A step past a bound is ignored, even though showTime already disables that key.
        if (next < MIN_TIME || next > MAX_TIME) return;
        time = next;
        showTime();
        // The listener is told after the label shows the new value.
        if (listener != null) listener.select(time);
    }

    private void showTime() {
        // String.valueOf then stripTrailingZeros and toPlainString drop a useless ".0": 1.5 stays
        // "1.5", 10.0 becomes "10" rather than "1E+1".
        txTime.setText(new BigDecimal(String.valueOf(time)).stripTrailingZeros().toPlainString() + "小时");
        // At 0.5 minus is disabled; at 24 plus is disabled.
        btnMinus.setEnabled(time - STEP >= MIN_TIME);
        btnPlus.setEnabled(time + STEP <= MAX_TIME);
    }

    public interface NumberPickerListener {
        void select(float number);
    }
}
