/*
 * Third step of the demo reservation flow, reached from both earlier screens. The back button
 * closes this screen, and the reservation image opens ReservedFourActivity, which finishes the
 * flow.
 */
package com.lanlatro.epark.parking.ui.demo;

import android.view.View;

import com.lanlatro.epark.R;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.util.AppFunctionUtil;
import com.lanlatro.epark.util.AppUiUtil;

public class ReservedThreeActivity extends BasisActivity implements View.OnClickListener {

    @Override
    public void initView() {
        // The activity is passed as the listener, which lets onClick handle the title's back_btn.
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
                // The next screen sends the user to main and sets ReservedFourActivity.isReserved.
                AppFunctionUtil.openActivity(mContext, ReservedFourActivity.class);
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_reserved_three;
    }

}
