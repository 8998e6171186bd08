/*
 * Presents a second confirmation before parking. onCreate sets the layout. onStart looks up every
 * view and passes the root with a 0.78 factor to AppUiUtil.setViewsWith. The caller then fills in
 * the berth code and entry time through setSecData and attaches submit and close handlers through
 * setBtnCallBack. Both setters read fields that onStart assigns, so they must be called after
 * show().
 */
package com.lanlatro.epark.parking.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.parking.entity.ResParkSec;
import com.lanlatro.epark.util.AppUiUtil;

/**
 * 停车二次确认的dialog
 *
 */
public class ParkSecConfirmDialog extends Dialog {

    private Button btnSub;
    private View btnClose;
    private View rootViewSec;

    Context context;
    private TextView txSecBerth;
    private TextView txBerthIn;
    private View llEstimate;
    private TextView txBerthLength;
    private TextView txBerthOut;

    public ParkSecConfirmDialog(Context context) {
        this(context, R.style.CustomProgressDialog);
    }


    public ParkSecConfirmDialog(Context context, int theme) {
        super(context, R.style.CustomProgressDialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_second_confirm);

    }


    @Override
    protected void onStart() {
        super.onStart();
        initView();

    }

    private void initView() {
        rootViewSec = findViewById(R.id.root_sec_confirm_layout);
        AppUiUtil.setViewsWith(context, 0.78, rootViewSec);

        btnSub = (Button) findViewById(R.id.btn_sec_sub);
        btnClose = findViewById(R.id.park_sec_iv_close);
        txSecBerth = (TextView) findViewById(R.id.tx_sec_berth);
        txBerthIn = (TextView) findViewById(R.id.tx_sec_berth_in);
        llEstimate = findViewById(R.id.ll_estimate);
        txBerthLength = (TextView) findViewById(R.id.tx_sec_estimate_length);
        txBerthOut = (TextView) findViewById(R.id.tx_sec_estimate_berth_out);

    }

    /**
     * On each call this makes the dialog dismissible by the back key and by an outside touch, then
     * copies berthCode and berthTimeIn into their text views. A null secData throws
     * NullPointerException.
     */
    public void setSecData(ResParkSec secData) {
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(true);
        txSecBerth.setText(secData.berthCode);
        txBerthIn.setText(secData.berthTimeIn);

    }


    /**
     * A null listener leaves that view's current listener in place. This class installs none of
     * its own, so with a null onClose the close view keeps whatever listener it already had.
     */
    public void setBtnCallBack(View.OnClickListener onSec, View.OnClickListener onClose) {
        if (onSec != null) btnSub.setOnClickListener(onSec);
        if (onClose != null) btnClose.setOnClickListener(onClose);
    }

    public void onDestroy() {
        this.context = null;
    }
}
