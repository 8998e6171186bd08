/*
 * Custom empty-state panel for lists. It reads image resources, text sizes, colors and a top
 * margin from XML attributes, then inflates a layout holding an image, a description text and a
 * button. Callers can then swap the image, set the description, wire up the button or listen for
 * description clicks. initParams fills the fields that initView applies, so initView relies on
 * initParams having run first. The setters touch the views found in initView, so they only work
 * after inflation.
 */
package com.lanlatro.epark.merchant.ui;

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

import com.lanlatro.epark.R;
import com.lanlatro.epark.view.ListNoDataView;

public class ListNoDataView_JDZ extends ListNoDataView {
    private int bitmapNoData;
    private int bitmapFail;
    private int bitmapNoNet;
    private ImageView messageImg;
    private TextView descTx;
    private Button btnEmpty;
    private boolean diffColor;
    private int topDistance, contentColor, contentDescColor;
    private float contentSize, contentDescSize;
    public String content, contentDesc;
    DescTxLisener descTxLisener;

    //无数据
    public static final int FLAG_IMG_TYPE_NO_DATA = 1;
    //失败
    public static final int FLAG_IMG_TYPE_FAIL_DATA = 2;
    //无网络
    public static final int FLAG_IMG_TYPE_NO_NET=3;

    public ListNoDataView_JDZ(Context context) {
        super(context);
    }

    public ListNoDataView_JDZ(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListNoDataView_JDZ(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initParams(Context context, AttributeSet attrs) {
        // attribute indices within R.styleable.List_No_Data
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.List_No_Data);
        // Each of the three images falls back to the same blank_no_record drawable when its
        // attribute is missing, so an unconfigured view shows one picture for every state.
        bitmapNoData = typedArray.getResourceId(9, R.mipmap.blank_no_record);
        bitmapFail = typedArray.getResourceId(8, R.mipmap.blank_no_record);
        bitmapNoNet = typedArray.getResourceId(10,R.mipmap.blank_no_record);
        content = typedArray.getString(0);
        contentDesc = typedArray.getString(2);
        diffColor = typedArray.getBoolean(6, false);
        // The default top gap is 74dp converted to pixels for the current screen; at a density of
        // 2.0 that is 148 px.
        topDistance = typedArray.getDimensionPixelSize(7, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 74, getResources().getDisplayMetrics()));
        // -1 marks an attribute that was not given; initView applies a size or color only when the
        // value differs from -1.
        contentSize = typedArray.getDimension(5, -1);
        contentDescSize = typedArray.getDimension(4, -1);
        contentColor = typedArray.getColor(1, -1);
        contentDescColor = typedArray.getColor(3, -1);
        // Recycling hands the array back to the system, so every attribute read must happen above
        // this line.
        typedArray.recycle();
    }

    @Override
    public void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this as the root and attaching returns this view itself, so the lookups
        // below search the newly inflated children.
        View view = inflater.inflate(R.layout.view_no_list_data_jdz, this);
        messageImg = view.findViewById(R.id.no_data_img);
        descTx = view.findViewById(R.id.no_data_desc);
        btnEmpty = view.findViewById(R.id.btn_empty_submit);
        if (bitmapNoData != 0) {
            messageImg.setImageResource(bitmapNoData);
        }
        // The cast needs the image's parent in the inflated layout to be a LinearLayout, otherwise
        // a ClassCastException is thrown here.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) messageImg.getLayoutParams();
        layoutParams.topMargin = topDistance;
        messageImg.setLayoutParams(layoutParams);
        if (contentDescSize != -1) {
            descTx.setTextSize(TypedValue.COMPLEX_UNIT_PX, contentDescSize);
        }
        if (contentDescColor != -1) {
            descTx.setTextColor(contentDescColor);
        }

        // The listener field is read at click time, so setDescTxLisener works whether it is called
        // before or after inflation.
        descTx.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (descTxLisener != null) {
                    descTxLisener.onDescTxClickListener();
                }
            }
        });
    }

    @Override
    public String getContentStr() {
        return content;
    }

    @Override
    public void setContent(String msg, boolean reset) {
        // Stores the text only when reset is true, and no view is updated either way; the stored
        // value is what getContentStr returns.
        if (reset)
            this.content = msg;
    }
    @Override
    public void setContent(String msg) {
        setContent(msg, false);
    }

    @Override
    public void setContentDesc(String msg) {
        descTx.setText(msg);
    }

    @Override
    public void setImg(int res) {
        messageImg.setImageResource(res);
    }

    @Override
    public void setBtnClick(String content, OnClickListener onClickListener) {
        // A null or empty label keeps the button's current text, the button is made visible in
        // every case, and a null listener keeps any listener set earlier.
        if (!TextUtils.isEmpty(content)) {
            btnEmpty.setText(content);
        }
        btnEmpty.setVisibility(VISIBLE);
        if (onClickListener != null) {
            btnEmpty.setOnClickListener(onClickListener);
        }
    }

    @Override
    public Button getBtnEmpty() {
        return btnEmpty;
    }

    @Override
    public void setContentState(int state, String msg){
        // Only the no-data state swaps the image, back to bitmapNoData; the other flags leave the
        // current image in place.
        switch(state){
            case FLAG_IMG_TYPE_NO_DATA:
                messageImg.setImageResource(bitmapNoData);
                break;
        }
    }

    //提示部分点击事件的监听
    public interface DescTxLisener{
        /**
         * Invoked from the description's click handler, and only when a listener has been set.
         */
        void onDescTxClickListener();
    }

    public DescTxLisener getDescTxLisener() {
        return descTxLisener;
    }

    public void setDescTxLisener(DescTxLisener descTxLisener) {
        this.descTxLisener = descTxLisener;
    }

}
