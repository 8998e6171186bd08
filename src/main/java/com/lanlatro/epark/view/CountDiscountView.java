/*
 * Shows one of two discount messages inside a shared container inflated from a fixed layout. Each
 * setter hides the other message, so at most one is visible, and a null or empty text hides the
 * whole container instead of showing a blank one. All three constructors call initView, so the
 * views are found before any setter runs.
 */
package com.lanlatro.epark.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanlatro.epark.R;

public class CountDiscountView extends RelativeLayout {

    private TextView txLotTips;
    private TextView txLineTips;
    private View viewContainer;
    public CountDiscountView(Context context) {
        super(context);
        initView();
    }

    public CountDiscountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CountDiscountView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Inflating with this as the root attaches the layout's views to this view, so
        // findViewById can find them below.
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_count_discount,this);
        viewContainer = findViewById(R.id.view_discount_container);
        txLineTips = findViewById(R.id.txline_discount_tips);
        txLotTips = findViewById(R.id.tx_lot_discount);
    }

    /**
     * TextUtils.isEmpty is true for both null and "", and in either case the container is hidden;
     * the lot message is hidden whatever is passed.
     */
    public void setTxLineTips(String txt) {
        txLotTips.setVisibility(GONE);
        if (!TextUtils.isEmpty(txt)) {
            txLineTips.setVisibility(VISIBLE);
            txLineTips.setText(txt);
            viewContainer.setVisibility(VISIBLE);
        } else {
            viewContainer.setVisibility(GONE);
        }
    }

    /**
     * Same as setTxLineTips with the two text views swapped, so the line message is always hidden
     * here.
     */
    public void setTxLotTips(String txt) {
        txLineTips.setVisibility(GONE);
        if (!TextUtils.isEmpty(txt)) {
            txLotTips.setVisibility(VISIBLE);
            txLotTips.setText(txt);
            viewContainer.setVisibility(VISIBLE);
        } else {
            viewContainer.setVisibility(GONE);
        }
    }


}
