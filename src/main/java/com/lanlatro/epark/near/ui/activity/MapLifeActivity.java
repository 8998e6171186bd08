/*
 * Shows MapLifeFragment in R.id.fl_scan under the header title "服务" with a "搜索" text on the right.
 * initView hides the ll_title view, sets up the header, then commits one transaction that either
 * adds the fragment or shows the existing one.
 */
package com.lanlatro.epark.near.ui.activity;

import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.near.ui.fragment.MapLifeFragment;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.util.AppUiUtil;

public class MapLifeActivity extends BasisActivity implements View.OnClickListener{

    View title;
    TextView headRightTv;

    private FragmentManager fm;
    private FragmentTransaction ft;
    private MapLifeFragment fragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_scan;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void initView() {

        title.setVisibility(View.GONE);

        AppUiUtil.initTitleLayout("服务",this,this);
        // Drops any drawables so only the text shows.
        headRightTv.setCompoundDrawables(null, null, null, null);
        headRightTv.setText("搜索");
        headRightTv.setVisibility(View.VISIBLE);
        headRightTv.setOnClickListener(this);
        showFragment();
    }

    private void showFragment(){
        fm = getSupportFragmentManager();
        ft = fm.beginTransaction();
        isScanFragment();
        ft.commit();
    }

    /**
     * Must run between beginTransaction and commit, because it queues into ft. Looking up the tag
     * first reuses a fragment the FragmentManager restored instead of adding a second one.
     */
    private void isScanFragment() {
        if (fragment == null) {
            fragment = (MapLifeFragment) fm.findFragmentByTag("scan_fragment");
        }
        if (fragment == null) {
            fragment = new MapLifeFragment();
            ft.add(R.id.fl_scan, fragment, "scan_fragment");
        } else {
            ft.show(fragment);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the back button is handled; other clicks do nothing.
        if (id == R.id.back_btn) {
            finish();
        }
    }
}
