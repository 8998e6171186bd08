/*
 * Extends the order detail screen in two ways: it hides a detail block when opened with the
 * other-back from-flag, and it also writes the order's duration text into a separate field. Both
 * extra views are bound by ScanParkDetailActivitySub_ViewBinding.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.view.View;
import android.widget.TextView;

import com.lanlatro.epark.parking.entity.ScanDetailEntity;

public final class ScanParkDetailActivitySub extends ScanParkDetailActivity {
    View detaillayout;
    TextView park_duration;

    @Override
    public void initView() {
        super.initView();
        // Needs fromFlag to have already been set by initData when this runs.
        if (fromFlag == PayActivity.INTENT_FROM_FLAG_OTHER_BACK) {
            detaillayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showDetailInfos(ScanDetailEntity scanDetailEntity) {
        super.showDetailInfos(scanDetailEntity);
        // Runs after the parent has filled and revealed the content, and shows the duration text
        // unformatted.
        park_duration.setText(scanDetailEntity.orderInfo.duration);
    }
}
