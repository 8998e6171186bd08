/*
 * Last screen of the demo parking-space reservation flow. Tapping either the title back button or
 * the reservation image returns to the main screen and sets a static flag that marks the
 * reservation as made.
 */
package com.lanlatro.epark.parking.ui.demo;

import android.view.View;

import com.lanlatro.epark.R;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.util.AppFunctionUtil;
import com.lanlatro.epark.util.AppUiUtil;

public class ReservedFourActivity extends BasisActivity implements View.OnClickListener {
    /**
     * Static, so it is shared by every instance for the life of the process. It is set to true on
     * each click here, and nothing in this class resets it.
     */
    public static boolean isReserved;

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        // The activity is passed as the listener, which is why onClick handles back_btn along with
        // the image.
        AppUiUtil.initTitleLayout("车位预定", this, this);
        findViewById(R.id.iv_reserved_one).setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
            // Falls through from back_btn, so both views end the flow the same way.
            case R.id.iv_reserved_one:
                AppFunctionUtil.toBackMain(mContext);
                isReserved = true;
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_reserved_four;
    }

}
