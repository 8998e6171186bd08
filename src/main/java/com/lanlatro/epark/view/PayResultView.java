/*
 * Shows a payment result: an image, a title and a description, plus either a normal panel with one
 * button or a countdown panel with a timer, a tip text and a confirm button. Each constructor
 * parses the styled attributes before inflating, because initView applies the parsed image and
 * text. setBtnClick switches to the normal panel and setCountDownTime switches to the countdown
 * panel, both through setCountDownVisi. The other setters change only text or images.
 */
package com.lanlatro.epark.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;

import com.lanlatro.epark.R;

/**
 * 缴费结果弹窗
 */
public class PayResultView extends LinearLayout {
    //图片
    private int bitmapNoData, bitmapFail, bitmapNoNet;
    //内容
    public String content, contentDesc;
    //是否更改内容颜色
    private boolean diffColor;
    //间距
    private int topDistance;
    /**
     * Timer inside the countdown panel, restarted by setCountDownTime.
     */
    private CountdownView countdownView;
    /**
     * Normal and countdown panels; setCountDownVisi keeps exactly one of them visible.
     */
    private View llPayResultNormal;
    private View llPayResultCount;
    private TextView txCountDownTips;
    /**
     * Shown with the countdown panel and hidden in normal mode, unless setBtnSureClick shows it
     * again.
     */
    private Button btnSure;

    public PayResultView(Context context) {
        super(context);
        initParams(context, null);
        initView(context);
    }

    public PayResultView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initParams(context, attrs);
        initView(context);
    }

    public PayResultView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initParams(context, attrs);
        initView(context);
    }

    //初始化参数
    private void initParams(Context context, AttributeSet attrs) {
        // With a null attrs, as from the one-argument constructor, every read below falls back to
        // its default.
        TypedArray tArr = context.obtainStyledAttributes(attrs, R.styleable.List_No_Data);
        //赋值参数
        bitmapNoData = tArr.getResourceId(R.styleable.List_No_Data_noData_j_no_data_image, R.mipmap.blank_no_record);
        bitmapFail = tArr.getResourceId(R.styleable.List_No_Data_noData_i_fail_image, R.mipmap.blank_no_record);
        bitmapNoNet = tArr.getResourceId(R.styleable.List_No_Data_noData_k_no_net_image, R.mipmap.blank_no_record);
        content = tArr.getString(R.styleable.List_No_Data_noData_a_content);
        contentDesc = tArr.getString(R.styleable.List_No_Data_noData_c_content_desc);
        diffColor = tArr.getBoolean(R.styleable.List_No_Data_noData_g_diff_color, false);
        // The default top distance is 74dp converted to pixels; at a density of 2.0 that is 148.
        int defDistance = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 74, getResources().getDisplayMetrics());
        topDistance = tArr.getDimensionPixelSize(R.styleable.List_No_Data_noData_h_top_distance, defDistance);
        // Must come after every read, because the array cannot be used once it is recycled.
        tArr.recycle();
    }


    /**
     * Values accepted by setContentState to pick one of the three images.
     */
    public static final int FLAG_IMG_TYPE_NO_DATA = 1;
    public static final int FLAG_IMG_TYPE_FAIL_DATA = 2;
    public static final int FLAG_IMG_TYPE_NO_NET = 3;

    private ImageView messageImg;
    private TextView contentTx, descTx;
    private Button btnEmpty;

    private void initView(Context context) {
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this view as root attaches the layout's views to it, so the findViewById
        // calls below search them.
        mInflater.inflate(R.layout.view_pay_result, this);
        messageImg = (ImageView) findViewById(R.id.no_data_img);
        contentTx = (TextView) findViewById(R.id.no_data_content);
        descTx = (TextView) findViewById(R.id.no_data_desc);
        btnEmpty = (Button) findViewById(R.id.btn_empty_submit);
        countdownView = (CountdownView) findViewById(R.id.cv_countdown_pay_result);
        llPayResultCount = findViewById(R.id.ll_pay_result_count_down);
        llPayResultNormal = findViewById(R.id.ll_pay_result_normal);
        txCountDownTips = (TextView) findViewById(R.id.tx_content_friend);

        // Skips setting the image when the resource id is 0.
        if (bitmapNoData != 0) {
            messageImg.setImageResource(bitmapNoData);
        }
        // A null or empty content shows as empty text.
        contentTx.setText((TextUtils.isEmpty(content)) ? "" : content);
        descTx.setText(!TextUtils.isEmpty(contentDesc) ? contentDesc : "");
        if (diffColor) contentTx.setTextColor(getResources().getColor(R.color.main_content_color));
        btnSure = (Button) findViewById(R.id.btn_pay_resutl_submit);
    }


    /**
     * 设置内容
     *
     * @param content
     */
    public void setContent(String content) {
        this.contentTx.setText(content);
    }

    /**
     * 设置内容
     *
     * @param content
     */
    public void setContentDesc(String content) {
        this.descTx.setText(content);
    }

    /**
     * 设置图片
     */
    public void setImg(int imageResource) {
        this.messageImg.setImageResource(imageResource);
    }


    //设置按钮文本显示
    public void setBtnClick(String buttonName, OnClickListener listener) {
        // Switches to the normal panel, which also hides btnSure. An empty name keeps the current
        // label, and a null listener keeps any listener set before.
        setCountDownVisi(false);
        if (!TextUtils.isEmpty(buttonName)) {
            btnEmpty.setText(buttonName);
        }
        if (null == btnEmpty) return;
        btnEmpty.setVisibility(View.VISIBLE);
        if (null == listener) return;
        btnEmpty.setOnClickListener(listener);
    }

    //设置按钮文本显示
    public void setBtnSureClick(String buttonName, OnClickListener listener) {
        // Leaves the panel mode unchanged, so it can show btnSure in normal mode too. Empty names
        // and null listeners are handled as in setBtnClick.
        if (!TextUtils.isEmpty(buttonName)) {
            btnSure.setText(buttonName);
        }
        btnSure.setVisibility(View.VISIBLE);
        if (null == listener) return;
        btnSure.setOnClickListener(listener);
    }


    /**
     * 根据状态，设置内容
     *
     * @param stateImg 图片显示状态
     * @param content  文本内容
     */
    public void setContentState(int stateImg, String content) {
        // The text is set whatever the flag is.
        contentTx.setText(content);
        // Each known flag sets its own image. Other values leave the current image.
        if (FLAG_IMG_TYPE_NO_DATA == stateImg) {
            messageImg.setImageResource(bitmapNoData);
        } else if (FLAG_IMG_TYPE_FAIL_DATA == stateImg) {
            messageImg.setImageResource(bitmapFail);
        } else if (FLAG_IMG_TYPE_NO_NET == stateImg) {
            messageImg.setImageResource(bitmapNoNet);
        }
    }

    /**
     * 设置计时器
     *
     * @param countDownTime
     * @param listener
     */
    public void setCountDownTime(long countDownTime, CountdownView.OnCountdownEndListener listener) {
        // Shows the countdown panel first. Calling stop before start makes a running timer restart
        // from the new time instead of continuing.
        setCountDownVisi(true);
        countdownView.stop();
        countdownView.start(countDownTime);
        countdownView.setOnCountdownEndListener(listener);
    }


    /**
     * 设置当前界面控件的可见性
     *
     * @param isCountDown
     */
    private void setCountDownVisi(boolean isCountDown) {
        // True shows the timer panel and btnSure and hides the normal panel; false does the
        // reverse.
        btnSure.setVisibility(isCountDown ? View.VISIBLE : View.GONE);
        llPayResultCount.setVisibility(isCountDown ? View.VISIBLE : View.GONE);
        llPayResultNormal.setVisibility(isCountDown ? View.GONE : View.VISIBLE);
    }

    /**
     * 设置当前提示内容
     *
     * @param content
     */
    public void setCountDownContent(String content) {
        // A null or empty content leaves the previous tip text.
        if (!TextUtils.isEmpty(content)) {
            txCountDownTips.setText(content);
        }
    }
}
