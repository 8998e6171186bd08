/*
 * Screen for the 违章 (traffic violation) section: it sets the header title, shows the header's add
 * button and closes on back. The layout comes from getLayoutId, and head_add is filled by the
 * ViewBinding class, so it must be bound before initView runs.
 */
package com.lanlatro.epark.serve.ui.activity;

import android.view.View;

import butterknife.BindView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.util.AppUiUtil;

public class CarIllegalActivity extends BasisActivity implements View.OnClickListener {
    @BindView(R.id.head_right_add)
    View head_add;
    @Override
    protected void initData() {

    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        // The second this is the activity in its View.OnClickListener role.
        AppUiUtil.initTitleLayout("违章", this,this);
        head_add.setVisibility(View.VISIBLE);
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
        return R.layout.activity_car_illegal;
    }
}
