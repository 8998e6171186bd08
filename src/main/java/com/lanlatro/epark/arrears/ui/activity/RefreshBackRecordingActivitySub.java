/*
 * Overrides addFragment without calling super, leaving a single "路边" tab whose
 * RecordBackRoadFragmentSub opens the coupon-aware detail screen.
 */
package com.lanlatro.epark.arrears.ui.activity;

import com.lanlatro.epark.arrears.ui.fragment.RecordBackRoadFragmentSub;
import com.lanlatro.epark.parking.ui.activity.RefreshBackRecordingActivity;
import com.lanlatro.epark.publics.base.BasisFragment;

import java.util.ArrayList;
import java.util.List;

public class RefreshBackRecordingActivitySub extends RefreshBackRecordingActivity {

    @Override
    protected void addFragment(List<String> titles, ArrayList<BasisFragment> fragments) {
        // 路边
        titles.add("路边");
        fragments.add(new RecordBackRoadFragmentSub());
    }
}
