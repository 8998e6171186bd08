/*
 * Search step of the demo reservation flow, opened from the search view on the first screen. The
 * back button closes it, and the reservation image moves on to ReservedThreeActivity.
 */
package com.lanlatro.epark.parking.ui.demo;

import android.view.View;

import com.lanlatro.epark.R;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.util.AppFunctionUtil;
import com.lanlatro.epark.util.AppUiUtil;

public class ReservedTwoActivity extends BasisActivity implements View.OnClickListener {

    @Override
    public void initView() {
        // The activity is passed as the listener, so the title's back_btn is handled in onClick.
        AppUiUtil.initTitleLayout("车位预定", this, this);
        findViewById(R.id.iv_reserved_one).setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.iv_reserved_one:
                // The first screen's image opens this same target, so both paths meet at step
                // three.
                AppFunctionUtil.openActivity(mContext, ReservedThreeActivity.class);
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_reserved_two;
    }

}
