/*
 * Shows a remaining or overtime duration as two-digit day, hour and minute groups in six text
 * views. setTime fills a six-entry digit array with zeros on first use, splits the seconds into
 * days, hours and minutes, then writes the digits and updates the state label. The digit views are
 * gathered into txViews once at construction, while the ButterKnife fields are unbound on detach
 * and rebound on attach.
 */
package com.lanlatro.epark.view.time;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lanlatro.epark.R;

public class ECountTimeView extends LinearLayout {

    TextView txStubDay1;
    TextView txStubDay2;
    TextView txStubDayUnit;
    TextView txStubHour1;
    TextView txStubHour2;
    TextView txStubHourUnit;
    TextView txStubMin1;
    TextView txStubMin2;
    TextView txStubMinUnit;
    TextView txStubTimeState;
    /**
     * Remembers whether the last setTime was overtime, so the enabled state is restored once when
     * it turns back.
     */
    private boolean outTime;
    private String[] times;
    private TextView[] txViews;
    private int length = 6;
    private Unbinder mUnbinder;

    public ECountTimeView(Context context) {
        super(context);
        initView();
    }

    public ECountTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ECountTimeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater li = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        li.inflate(R.layout.view_time_count, this);
        mUnbinder = ButterKnife.bind(this);
        // The array keeps the views from this first bind, so setTimeView still reaches them while
        // the fields are nulled after a detach.
        txViews = new TextView[length];
        txViews[0] = txStubDay1;
        txViews[1] = txStubDay2;
        txViews[2] = txStubHour1;
        txViews[3] = txStubHour2;
        txViews[4] = txStubMin1;
        txViews[5] = txStubMin2;
        // The state label is not part of the ButterKnife binding and is looked up directly.
        txStubTimeState = (TextView) findViewById(R.id.tx_stub_time_state);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mUnbinder == null) {
            mUnbinder = ButterKnife.bind(this);
        }
    }

    public void setTime(long seconds, boolean overtime, boolean isHide) {
        if (times == null) {
            times = new String[]{"0", "0", "0", "0", "0", "0"};
        }
        parseSecToBytes(seconds);
        setTimeView(overtime, isHide);
    }

    private void setTimeView(boolean overtime, boolean isHide) {
        boolean changeState = false;
        // Enabled state is changed only when entering overtime, or on the first call after leaving
        // it; outTime then becomes false and later calls skip this step.
        if (outTime || overtime) {
            changeState = true;
            outTime = overtime;
        }
        for (int i = 0; i < length; i++) {
            TextView textView = txViews[i];
            textView.setText(times[i]);
            if (changeState) {
                textView.setEnabled(!overtime);
            }
        }

        if (txStubTimeState == null) {
            return;
        }
        if (!isHide) {
            txStubTimeState.setVisibility(VISIBLE);
            String s = overtime ? "超时" : "剩余";
            if (!txStubTimeState.getText().equals(s)) {
                txStubTimeState.setText(s);
            }
        } else {
            txStubTimeState.setVisibility(GONE);
        }
    }

    public void parseSecToBytes(Long timeTotal) {
        // Zero or negative totals leave the previous digits in times, which are all zeros on the
        // first call.
        if (timeTotal > 0) {
            // For 90061 seconds: day 1, hour (90061-86400)/3600 = 1, minute 61/60 = 1, giving
            // digits 0,1,0,1,0,1; the leftover seconds are dropped.
            Long day = timeTotal / (24 * 3600L);
            Long hour = (timeTotal - day * 3600 * 24) / 3600;
            Long minute = (timeTotal - day * 3600 * 24 - hour * 3600) / 60;
            setArray(day, 0);
            setArray(hour, 2);
            setArray(minute, 4);
        }
    }

    private void setArray(long num, int index) {
        if (num <= 0) {
            num = 0;
        }
        String s = String.valueOf(num);
        // Values over 99 keep only their last two digits, for example 123 days shows 23.
        if (num < 10) {
            s = "0" + s;
        }
        int length = s.length();
        times[index] = s.substring(length - 2, length - 1);
        times[index + 1] = s.substring(length - 1, length);
    }

}
