/*
 * Screen for the 洗车 (car wash) section: it sets the header title, shows the header's search button
 * and closes on back. The layout comes from getLayoutId, and headRightSearch is filled by the
 * ViewBinding class, so it must be bound before initView runs.
 */
package com.lanlatro.epark.serve.ui.activity;

import android.view.View;

import butterknife.BindView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.util.AppUiUtil;

public class CarWashActivity extends BasisActivity implements View.OnClickListener {

    @BindView(R.id.head_right_search)
    View headRightSearch;

    @Override
    protected void initData() {

    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        // The second this is the activity in its View.OnClickListener role.
        AppUiUtil.initTitleLayout("洗车", this, this);
        headRightSearch.setVisibility(View.VISIBLE);

    }

    @Override
    public void onClick(View v) {
        // Only the back button is handled; clicks on any other view do nothing.
        int id = v.getId();
        if (id == R.id.back_btn) {
            finish();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_car_wash;
    }

}
