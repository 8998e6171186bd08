/*
 * to and toParkingLot choose a near type and start the activity. On first creation the activity
 * adds a map fragment to its container and passes it the type and a has-back flag as arguments.
 * initPresenter and initData do nothing; all state travels through the intent and the fragment's
 * arguments.
 */
package com.lanlatro.epark.near.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.lanlatro.epark.R;
import com.lanlatro.epark.main.ui.fragment.ParkNearViewFragmentSub;
import com.lanlatro.epark.publics.base.BasisActivity;

/**
 * 附近停车地图（独立页面）：承载附近页的地图，带返回键。
 * extra_near_type 0 为全部类型；2 为停车场页（从停车场列表打开，地图上的列表按钮返回列表）。
 */
public class ParkingNearActivity extends BasisActivity {

    /**
     * The same keys name the fragment's argument entries, so the fragment must read them under
     * these names.
     */
    private static final String EXTRA_NEAR_TYPE = "extra_near_type";
    private static final String EXTRA_HAS_BACK = "extra_has_back";
    private static final int NEAR_TYPE_ALL = 0;
    private static final int NEAR_TYPE_PARKING_LOT = 2;

    public static void to(Activity activity) {
        start(activity, NEAR_TYPE_ALL);
    }

    public static void toParkingLot(Activity activity) {
        start(activity, NEAR_TYPE_PARKING_LOT);
    }

    private static void start(Activity activity, int nearType) {
        Intent intent = new Intent(activity, ParkingNearActivity.class);
        intent.putExtra(EXTRA_NEAR_TYPE, nearType);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_parking_near;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void initView() {
        // Only the first creation adds the map; after a re-creation the fragment manager restores it.
        if (getSupportFragmentManager().findFragmentById(R.id.parking_near_fl) == null) {
            Bundle bundle = new Bundle();
            // A missing extra falls back to the all-types map.
            bundle.putInt(EXTRA_NEAR_TYPE, getIntent().getIntExtra(EXTRA_NEAR_TYPE, NEAR_TYPE_ALL));
            // Always true here, because this page gives the map a back key.
            bundle.putBoolean(EXTRA_HAS_BACK, true);
            ParkNearViewFragmentSub fragment = new ParkNearViewFragmentSub();
            fragment.setArguments(bundle);
            // commit is asynchronous, so the fragment is attached on a later pass of the main
            // thread.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.parking_near_fl, fragment)
                    .commit();
        }
    }
}
