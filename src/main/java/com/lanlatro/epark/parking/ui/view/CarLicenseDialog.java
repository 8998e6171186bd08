/*
 * Shows a license image in a cancelable dialog. onCreate sets the layout. Each time the dialog
 * starts, onStart looks up the root and the image view again and passes the root with a 0.78
 * factor to AppUiUtil.setViewsWith. The caller then hands a drawable resource id to setImgId.
 */
package com.lanlatro.epark.parking.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.util.AppUiUtil;

/**
 * 显示行驶证图片的dialog
 *
 */
public class CarLicenseDialog extends Dialog {

    private View rootViewSec;

    /**
     * Used only to pass to AppUiUtil.setViewsWith in initView; onDestroy sets it to null.
     */
    Context context;
    private ImageView ivLicense;

    public CarLicenseDialog(Context context) {
        this(context, R.style.CustomProgressDialog);
    }

    public CarLicenseDialog(Context context, int theme) {
        super(context, R.style.CustomProgressDialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_car_license);
    }


    @Override
    protected void onStart() {
        super.onStart();
        initView();
    }

    private void initView() {
        rootViewSec = findViewById(R.id.root_dialog_car_license);
        ivLicense = (ImageView) findViewById(R.id.iv_car_license);
        AppUiUtil.setViewsWith(context, 0.78, rootViewSec);

        this.setCanceledOnTouchOutside(true);
        this.setCancelable(true);
    }

    public void onDestroy() {
        this.context = null;
    }

    /**
     * 加载图片
     * @param imgId 图片的id
     */
    public void setImgId(int imgId) {
        // ivLicense is assigned only in initView, which runs from onStart, so this call must come
        // after show(); called earlier it throws NullPointerException.
        ivLicense.setImageResource(imgId);
    }
}
