/*
 * Entry screen of the demo reservation flow. The title back button closes it. The reservation
 * image jumps straight to ReservedThreeActivity, and the search view opens ReservedTwoActivity,
 * which also leads on to ReservedThreeActivity.
 */
package com.lanlatro.epark.parking.ui.demo;

import android.view.View;

import com.lanlatro.epark.R;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.util.AppFunctionUtil;
import com.lanlatro.epark.util.AppUiUtil;

public class ReservedStopOneActivity extends BasisActivity implements View.OnClickListener {

    @Override
    public void initView() {
        // The activity doubles as the title's click listener, so back_btn clicks arrive in onClick
        // below.
        AppUiUtil.initTitleLayout("车位预定", this, this);
        findViewById(R.id.iv_reserved_one).setOnClickListener(this);
        findViewById(R.id.reserved_search).setOnClickListener(this);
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
                // Only this screen is closed; the screen below it in the stack shows again.
                finish();
                break;
            case R.id.iv_reserved_one:
                // Skips the search step that the reserved_search branch takes through
                // ReservedTwoActivity.
                AppFunctionUtil.openActivity(mContext, ReservedThreeActivity.class);
                break;
            case R.id.reserved_search:
                AppFunctionUtil.openActivity(mContext, ReservedTwoActivity.class);
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_reserved_one;
    }

}
