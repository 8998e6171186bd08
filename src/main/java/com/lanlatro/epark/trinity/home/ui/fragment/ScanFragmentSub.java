/*
 * Charge-screen variant of the scan fragment. The manual button opens the charge module's
 * FastChargeActivity from mContext, other clicks fall through to the base class, and a returned
 * pile opens ChargeDetailActivity for a result before the host finishes.
 */
package com.lanlatro.epark.trinity.home.ui.fragment;

import android.os.Bundle;
import android.view.View;

import com.lanlatro.epark.R;
import com.lanlatro.epark.charge.ui.activity.ChargeDetailActivity;
import com.lanlatro.epark.charge.ui.activity.FastChargeActivity;
import com.lanlatro.epark.trinity.entity.ResChargePileInfo;
import com.lanlatro.epark.util.AppFunctionUtil;

/**
 * 充电界面的重写界面
 */

public class ScanFragmentSub extends ScanFragment {
    @Override
    protected void initViews() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.scan_manual_btn:
                if(scanFromType == SCAN_FROM_TYPE_CHARGE){
                    AppFunctionUtil.openActivityForResult(mContext
                            , FastChargeActivity.class
                            , INTENT_CHARGE_FOR_RESULT);
                }
                break;
            default:
                super.onClick(v);
                break;
        }
    }

    @Override
    public void toApplyChargePage(ResChargePileInfo result) {
        // Null pile info is ignored and the scan screen stays open; otherwise the info travels as
        // the serializable extra "data".
        if (result == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", result);
        AppFunctionUtil.openActivityWithBundleForResult(mContext,ChargeDetailActivity.class,bundle,INTENT_CHARGE_FOR_RESULT);
        mContext.finish();
    }
}
