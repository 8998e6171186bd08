/*
 * Shows a dialog asking the user to choose one of two vehicle types for a bound plate and passes
 * the choice back through Callback. Callers must use show(BindCarInfo), which stores the car,
 * shows the dialog, puts the plate into the title and preselects the button matching the car's
 * current type. View lookups happen in onStart, after onCreate has set the layout. OK reports "1"
 * or "2" but does not dismiss the dialog itself, while close only dismisses.
 */
package com.lanlatro.epark.trinity.home.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.http.mode.trinity.BindCarInfo;

public class PlateTypeDialog extends Dialog implements View.OnClickListener {

    TextView mTitle;
    RadioGroup mRadioGroup;

    Callback mCallback;
    /**
     * Car given to the last accepted show(BindCarInfo) call; it is handed unchanged to the
     * callback.
     */
    BindCarInfo mBindCarInfo;

    public PlateTypeDialog(Context context, Callback callback) {
        super(context, R.style.CustomProgressDialog);
        this.mCallback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lj_dialog_plate_type);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs each time the dialog is shown, so listeners and view fields are fetched again on
        // every appearance.
        initView();
    }

    private void initView() {
        View closeBtn = findViewById(R.id.dialog_button_close);
        View okBtn = findViewById(R.id.dialog_button_ok);
        if (closeBtn != null)
            closeBtn.setOnClickListener(this);
        if (okBtn != null)
            okBtn.setOnClickListener(this);
        mTitle = (TextView) findViewById(R.id.dialog_plate_type_title);
        mRadioGroup = (RadioGroup) findViewById(R.id.dialog_group_plate_type);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_button_close:
                dismiss();
                break;
            case R.id.dialog_button_ok:
                toCommit();
                break;
        }
    }

    private void toCommit() {
        if (mRadioGroup == null || mCallback == null)
            return;
        // Gives -1 when no button is checked, which matches neither case, so OK then does nothing
        // and the dialog stays open.
        int checked = mRadioGroup.getCheckedRadioButtonId();
        switch (checked) {
            case R.id.dialog_button_plate_type_01:
                mCallback.onSelectType(this, mBindCarInfo, "1");
                break;
            case R.id.dialog_button_plate_type_02:
                mCallback.onSelectType(this, mBindCarInfo, "2");
                break;
        }
    }

    public void show(BindCarInfo bindCarInfo) {
        if (bindCarInfo == null)
            return;
        // A null car or a car without a plate number is ignored: nothing is shown and the
        // previously stored car is kept.
        String carNumber = bindCarInfo.getCarnumber();
        if (carNumber == null)
            return;
        this.mBindCarInfo = bindCarInfo;
        // Must come before the view updates below, since the first show runs onCreate and onStart,
        // which fill mTitle and mRadioGroup.
        super.show();
        if (mTitle != null) {
            mTitle.setText("请选择车牌".concat(carNumber).concat("的车辆类型"));
        }
        if (mRadioGroup != null) {
            // 恢复初始状态
            if ("1".equals(bindCarInfo.getVehicletype())) {
                mRadioGroup.check(R.id.dialog_button_plate_type_01);
            } else if ("2".equals(bindCarInfo.getVehicletype())) {
                mRadioGroup.check(R.id.dialog_button_plate_type_02);
            }
        }
    }

    /**
     * Empty, so the dialog cannot appear without a car.
     */
    @Deprecated
    @Override
    public void show() {
    }

    public interface Callback {

        void onSelectType(PlateTypeDialog dialog, BindCarInfo bindCarInfo, String type);

    }
}
