/*
 * A two-option selector view whose labels come from the two_radio_attrs XML attributes. A click on
 * either button records type 1 or 2, swaps the buttons' text colours and backgrounds, and reports
 * the type to the listener. getType returns 2 before any click, though no restyling happens until
 * the first click.
 */
package com.lanlatro.epark.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import com.lanlatro.epark.R;

/**
 * Describ : 右边收费标准,定义属性，以及RadioGroup
 */
public class RadioGroupPark extends RelativeLayout implements View.OnClickListener {
    /**
     * Ids for the two sides. setBtnBackground compares against left, and any other value is styled
     * as the right side.
     */
    private int left = 1, right = 2;
    private int type = 2;//用于第三方识别是哪个点击的,1为左面,2为右面,默认为2.
    private RadioButton leftButton, rightButton;
    private String leftName, rightName;
    private RadioSelectListener listener;
    private LinearLayout radioGroup;

    public RadioGroupPark(Context context) {
        this(context, null);
    }

    public RadioGroupPark(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RadioGroupPark(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initParams(context, attrs, defStyleAttr);
        initView();
    }

    private void initParams(Context context, AttributeSet attrs, int defStyleAttr) {
        Resources.Theme theme = context.getTheme();
        // A missing attribute gives null.
        TypedArray typedArray = theme.obtainStyledAttributes(attrs, R.styleable.two_radio_attrs, defStyleAttr, 0);
        // A missing attribute gives a null label, which the button shows as empty text.
        leftName = typedArray.getString(R.styleable.two_radio_attrs_twoRadio_a_left_name);
        rightName = typedArray.getString(R.styleable.two_radio_attrs_twoRadio_b_right_name);
        typedArray.recycle();
    }

    public void setListener(RadioSelectListener listener) {
        this.listener = listener;
    }

    private void initView() {
        LayoutInflater mInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Attaching to this view makes the inflated buttons children of the group.
        View view = mInflater.inflate(R.layout.view_tworadio_group, this, true);
        leftButton = (RadioButton) view.findViewById(R.id.radio_left);
        rightButton = (RadioButton) view.findViewById(R.id.radio_right);
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        leftButton.setText(leftName);
        rightButton.setText(rightName);
        radioGroup = (LinearLayout) view.findViewById(R.id.v_radio_group);
    }

    @Override
    public void onClick(View view) {
        // Dispatches on view id, so only the two radio buttons change the selection.
        if (view.getId() == R.id.radio_left) {
            setBtnBackground(left);
        } else if (view.getId() == R.id.radio_right) {
            setBtnBackground(right);
        }
    }

    /**
     * 获取当前选择的type
     *
     * @return
     */
    public int getType() {
        return type;
    }

    private void setBtnBackground(int type) {
        // The selected side gets the theme_01 text colour and the select_two_radio_unchecked
        // background. The other side gets white text and the checked background.
        this.type = type;
        if (type == left) {
            leftButton.setTextColor(this.getResources().getColor(R.color.theme_01));
            rightButton.setTextColor(this.getResources().getColor(R.color.white));
            leftButton.setBackgroundResource(R.drawable.select_two_radio_unchecked);
            rightButton.setBackgroundResource(R.drawable.select_two_radio_checked);
        } else {
            leftButton.setTextColor(this.getResources().getColor(R.color.white));
            rightButton.setTextColor(this.getResources().getColor(R.color.theme_01));
            leftButton.setBackgroundResource(R.drawable.select_two_radio_checked);
            rightButton.setBackgroundResource(R.drawable.select_two_radio_unchecked);
        }
        // The listener is called on every click, including a repeat click on the side already
        // chosen.
        if (listener != null)
            listener.radioSelected(this.type);
    }


    public interface RadioSelectListener {
        void radioSelected(int type);
    }

}
