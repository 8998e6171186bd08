/*
 * Shows a static layout under a title bar and is opened through the static to method; initData and
 * initPresenter are left empty.
 */
package com.lanlatro.epark.merchant.ui.activity;

import android.content.Context;
import android.content.Intent;

import com.lanlatro.epark.R;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.util.AppUiUtil;

/**
 * 工程维管
 */
public class ReportingDirectActivity extends BasisActivity {

    /**
     * Starts the screen with no extras.
     */
    public static void to(Context context) {
        context.startActivity(new Intent(context, ReportingDirectActivity.class));
    }

    @Override
    protected void initData() {

    }

    @Override
    public void initView() {
        AppUiUtil.initTitleLayout("工程维管", this, null);
    }

    @Override
    public int getLayoutId() {
        return R.layout.reporting_direct;
    }

    @Override
    public void initPresenter() {

    }
}
