package com.lanlatro.epark.serve.ui.activity;

import android.view.View;

import com.lanlatro.epark.R;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.util.AppUiUtil;

/**
 * 车生活服务 - 保险。The activity is also the title bar's click listener; the back button closes
 * the screen.
 */
public class CarInsuranceActivity extends BasisActivity implements View.OnClickListener {

    @Override
    protected void initData() {

    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        AppUiUtil.initTitleLayout("保险", this, this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back_btn) {
            finish();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_car_insurance;
    }
}
