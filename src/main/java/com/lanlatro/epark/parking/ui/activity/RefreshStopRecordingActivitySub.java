/*
 * Shows the same record tabs as its parent, but the charging tab uses RecordChargeFragmentSub; the
 * parent's initView calls this override in its usual place in the order.
 */
package com.lanlatro.epark.parking.ui.activity;

import com.lanlatro.epark.configure.Configurator;
import com.lanlatro.epark.parking.ui.fragment.RecordChargeFragmentSub;

public class RefreshStopRecordingActivitySub extends RefreshStopRecordingActivity {
    @Override
    protected void loadCharging() {
        if (Configurator.trinity().isSupportCharging()) {
            mTitleList.add("充电桩");
            RecordChargeFragmentSub chargeFragment = new RecordChargeFragmentSub();
            mFragments.add(chargeFragment);
        }
    }
}
