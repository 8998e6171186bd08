/*
 * A vertical LinearLayout that inflates view_timer and lets the user pick a duration in half-hour
 * steps, from 0 up to 12.5 hours, with four arrow buttons. The hour and minute TextViews are the
 * state: each click parses them back, computes a proposed value and offers it to the listener.
 * Increases appear only when the listener returns true. Decreases appear whenever a listener is
 * set. With no listener the text never changes.
 */
package com.lanlatro.epark.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlatro.epark.R;

public class SelectTimerView extends LinearLayout implements View.OnClickListener {
    private TextView hTx;
    private TextView mTx;
    /**
     * Last proposed duration in hours, in steps of 0.5. It is written on every click, even when
     * the text keeps its old value.
     */
    private float hours;
    private OnChangeTimerListener onChangeTimerListener = null;
    private ImageButton mUpBtn;
    private ImageButton mDownBtn;
    private ImageButton hUpBtn;
    private ImageButton hDownBtn;


    public SelectTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SelectTimerView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        setOrientation(LinearLayout.VERTICAL);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout is attached to this view itself; the texts start at "0" and "00" because
        // onClick parses them back.
        View view = inflater.inflate(R.layout.view_timer, this);
        hTx = (TextView) view.findViewById(R.id.h_tx);
        mTx = (TextView) view.findViewById(R.id.m_tx);
        hTx.setText("0");
        mTx.setText("00");
        mUpBtn = (ImageButton) view.findViewById(R.id.m_up);
        mDownBtn = (ImageButton) view.findViewById(R.id.m_down);
        hUpBtn = (ImageButton) view.findViewById(R.id.h_up);
        hDownBtn = (ImageButton) view.findViewById(R.id.h_down);
        mUpBtn.setOnClickListener(this);
        mDownBtn.setOnClickListener(this);
        hUpBtn.setOnClickListener(this);
        hDownBtn.setOnClickListener(this);
    }



    @Override
    public void onClick(View view) {
        String hStr = hTx.getText().toString();
        String mStr = mTx.getText().toString();
        // This parse relies on hTx holding only the digits this class writes.
        int h = Integer.parseInt(hStr);
        // Minutes act as a flag: any text other than "00" counts as a half hour.
        boolean m = !"00".equals(mStr);
        // 减少时长时不受回调返回值限制
        boolean isDecrease = false;
        switch (view.getId()) {
            case R.id.h_up:
                // Hours stop at 12, so with the half hour the top value is 12.5.
                if (h < 12) h++;
                break;
            case R.id.h_down:
                // Decreases are marked so they skip the listener's veto below; at 0 the value
                // simply stays 0.
                if (h > 0) h--;
                isDecrease = true;
                break;
            case R.id.m_up:
                m = true;
                break;
            case R.id.m_down:
                if (m) m = false;
                isDecrease = true;
                break;
            default:
                break;
        }
        hStr = h + "";
        if (m) {
            // Example: h = 2 with the half hour set gives hours 2.5 and the text "2" : "30".
            hours = h + 0.5f;
            mStr = "30";
        } else {
            hours = h;
            mStr = "00";
        }

        // The listener's answer decides whether an increase is shown. A decrease is shown even
        // when the listener answers false, so going down is never blocked.
        if (onChangeTimerListener != null && onChangeTimerListener.onChange(hours)) {
            hTx.setText(hStr);
            mTx.setText(mStr);
        } else if (onChangeTimerListener != null && isDecrease) {
            hTx.setText(hStr);
            mTx.setText(mStr);
        }

    }


    /**
     * 时长变化回调接口设置
     */
    public void setOnChangeTimerListener(OnChangeTimerListener onChangeTimerListener) {
        this.onChangeTimerListener = onChangeTimerListener;
    }

    /**
     * 时长变化回调接口
     */
    public interface OnChangeTimerListener {
        /**
         * Receives the proposed duration in hours; returning true lets the text update.
         */
        boolean onChange(float value);
    }
}
