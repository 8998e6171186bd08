/*
 * Shows a parking clock by inflating a fixed layout and holding its three text views in public
 * fields. Setters route the time text through AppFunctionUtil.spanTimeStr, set the description
 * text and colour directly, and pass the time state with the tips flag to AppUiUtil.showClockTime.
 * Every constructor runs initView, so the fields are set before any setter can be called.
 */
package com.lanlatro.epark.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.util.AppFunctionUtil;
import com.lanlatro.epark.util.AppUiUtil;

/**
 * 描述:停车总时长
 */
public class CountClockOvalView extends RelativeLayout {

    /**
     * Public, so callers may also set these views directly, bypassing the setters below.
     */
    public TextView timeTx;
    public TextView getTx;
    public TextView timeTag;

    public CountClockOvalView(Context context) {
        super(context);
        initView();
    }

    public CountClockOvalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CountClockOvalView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // The clock layout is inflated into this view, and the setters below use these fields.
        inflate(getContext(), R.layout.view_count_home_park_lot, this);
        timeTx = findViewById(R.id.park_clock_text_count);
        getTx = findViewById(R.id.park_clock_gx);
        timeTag = findViewById(R.id.park_clock_text_count_desc);
    }

    public void setTimeText(String txt) {
        // The string is shown as returned by AppFunctionUtil.spanTimeStr, not as passed in.
        timeTx.setText(AppFunctionUtil.spanTimeStr(txt));
    }

    public void setTimeTag(String tag) {
        timeTag.setText(tag);
    }

    /**
     * state and isTips are passed to AppUiUtil.showClockTime, which applies them to timeTx and
     * getTx.
     */
    public void setTimeState(int state, boolean isTips) {
        AppUiUtil.showClockTime(state, timeTx, getTx, isTips);
    }

    public void setTimeTagColor(int color) {
        timeTag.setTextColor(color);
    }

}
