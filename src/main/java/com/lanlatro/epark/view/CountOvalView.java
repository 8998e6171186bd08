/*
 * Shows a parking timer card: it inflates a layout into this RelativeLayout and gives
 * CountInterface setters for the timer text, its tag, the berth count and the car count, and it
 * passes taps on the timer area to a callback. The layout is picked by layoutId, which comes from
 * an XML attribute, from the Activity constructor, or stays at its default of 1. Click forwarding
 * needs both setListener, which supplies the callback, and setCountClick, which registers the
 * click listener.
 */
package com.lanlatro.epark.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.activity.manage.CountInterface;
import com.lanlatro.epark.util.AppFunctionUtil;
import com.lanlatro.epark.util.AppUiUtil;

public class CountOvalView extends RelativeLayout implements CountInterface, View.OnClickListener {
    /**
     * 1 selects the home parking lot layout, and any other value is inflated as a layout resource
     * id; after initView it holds the resource id that was inflated.
     */
    private int layoutId = 1;
    private CallBack callBack;
    private View viewCount;
    public TextView timeTx, getTx, timeTag;
    private TextView txBerthNum, txCarNum;

    public CountOvalView(Context context) {
        super(context);
        initView();
    }

    public CountOvalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The attribute must be read before initView, because initView inflates whatever layoutId
        // holds at that moment.
        getLayoutId(context, attrs);
        initView();
    }

    /**
     * 读取样式属性中的布局类型，1 为停车场首页布局
     */
    private void getLayoutId(Context context, AttributeSet attrs) {
        // The layout type stays 1, the home parking lot layout, when the attribute is absent.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CountOvalViewStyle);
        layoutId = typedArray.getInt(R.styleable.CountOvalViewStyle_countOval_a_layout, layoutId);
        typedArray.recycle();
    }

    /**
     * This constructor skips the styled attribute, so it always uses the default home layout.
     */
    public CountOvalView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * layoutId is either 1 or a layout resource id, for example R.layout.some_layout, which is
     * inflated as given.
     */
    public CountOvalView(Activity context, int layoutId) {
        super(context);
        this.layoutId = layoutId;
        initView();

    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (layoutId != 0) {

            // Only the value 1 is translated, so a real resource id passes through this switch
            // unchanged.
            switch (layoutId) {
                case 1:
                    layoutId = R.layout.view_count_home_park_lot;
                    break;
            }
        }
        // The view itself is the root, so the inflated children attach to it; any lookup below
        // returns null if the chosen layout lacks that id.
        inflater.inflate(layoutId, this);
        viewCount = findViewById(R.id.view_count);
        timeTx = (TextView) findViewById(R.id.park_clock_text_count);
        getTx = (TextView) findViewById(R.id.park_clock_gx);
        timeTag = (TextView) findViewById(R.id.park_clock_text_count_desc);
        txBerthNum = (TextView) findViewById(R.id.count_home_berth_num);
        txCarNum = (TextView) findViewById(R.id.count_home_car_num);

    }

    /* 设置计时的内容 */
    @Override
    public void setCountContent(String content) {
        timeTx.setText(AppFunctionUtil.spanTimeStr(content));
    }

    /* 设置计时的标签内容 */
    @Override
    public void setCountTag(String content) {
        timeTag.setText(content);
    }

    /* 设置泊位数量 */
    @Override
    public void setBerthNum(String content) {
        // The view is made visible first so that an earlier hideBerthNum or empty value doesn't
        // keep it hidden once content arrives; null or empty content hides it again.
        txBerthNum.setVisibility(VISIBLE);
        if (TextUtils.isEmpty(content)) {
            txBerthNum.setVisibility(GONE);
        } else {
            // The text is only reset when it differs from what is shown.
            if (!txBerthNum.getText().equals(content)) {
                txBerthNum.setText(content);
            }
        }

    }

    /* 设置车辆数量 */
    @Override
    public void setCarNum(String content) {
        // Same visibility rule as setBerthNum: visible for non-empty content, gone for null or
        // empty.
        txCarNum.setVisibility(VISIBLE);
        if (TextUtils.isEmpty(content)) {
            txCarNum.setVisibility(GONE);
        } else {
            if (!txCarNum.getText().equals(content)) {
                txCarNum.setText(content);
            }
        }
    }
    /* 设置泊位数量的隐藏 */
    @Override
    public void hideBerthNum() {
        txBerthNum.setVisibility(GONE);
    }

    /* 设置车辆数量的隐藏 */
    @Override
    public void hideCarNum() {
        txCarNum.setVisibility(GONE);
    }

    @Override
    public void closeCountText() {

    }

    @Override
    public void showCountText() {
    }

    @Override
    public void setCountState(int state, boolean isTips) {
        // AppUiUtil decides how each state looks on both the timer text and getTx; isTips is
        // passed through unchanged.
        AppUiUtil.showClockTime(state, timeTx, getTx, isTips);


    }

    @Override
    public void setCountClick() {
        // Until this runs, taps on view_count never reach the callback.
        viewCount.setOnClickListener(this);
    }

    @Override
    public void setListener(CallBack callback) {
        this.callBack = callback;

    }

    @Override
    public void onClick(View v) {
        // Only view_count is handled, and the tap is dropped when no callback has been set.
        switch (v.getId()) {
            case R.id.view_count:
                if (callBack != null)
                    callBack.call();
                break;

        }
    }


}
