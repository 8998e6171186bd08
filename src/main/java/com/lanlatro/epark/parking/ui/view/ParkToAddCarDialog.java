/*
 * Asks the user to add a vehicle in a dialog that closes on the back key or an outside touch.
 * onCreate sets the layout. onStart finds the root and both buttons and passes the root with a
 * 0.75 factor to AppUiUtil.setViewsWith. setBtnCallBack reads those buttons, so it must run after
 * show().
 */
package com.lanlatro.epark.parking.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.lanlatro.epark.R;
import com.lanlatro.epark.util.AppUiUtil;

/**
 * 选择车辆信息的dialog
 *
 */
public class ParkToAddCarDialog extends Dialog {

    private Button btnSub;
    private View btnClose;
    private View rootViewSec;

    Context context;

    public ParkToAddCarDialog(Context context) {
        this(context, R.style.CustomProgressDialog);
    }


    public ParkToAddCarDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_to_add_car);

    }


    @Override
    protected void onStart() {
        super.onStart();
        initView();
    }

    private void initView() {
        rootViewSec = findViewById(R.id.root_dialog_to_add_car);
        AppUiUtil.setViewsWith(context, 0.75, rootViewSec);

        btnSub = (Button) findViewById(R.id.btn_sec_sub);
        btnClose = findViewById(R.id.park_sec_iv_close);
        this.setCanceledOnTouchOutside(true);
        this.setCancelable(true);
    }


    /**
     * @param onSec  提交按钮点击监听
     * @param onClose 关闭按钮点击监听
     */
    public void setBtnCallBack(View.OnClickListener onSec, View.OnClickListener onClose) {

        if (onSec != null) btnSub.setOnClickListener(onSec);

        // A null onClose still gives the close view a handler, one that dismisses this dialog. A
        // null onSec leaves the submit button's listener unchanged.
        if (onClose != null) btnClose.setOnClickListener(onClose);
        else btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ParkToAddCarDialog.this.dismiss();
            }
        });
    }

    public void onDestroy() {
        this.context = null;
    }
}
