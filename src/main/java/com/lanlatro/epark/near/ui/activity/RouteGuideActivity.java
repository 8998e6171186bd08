/*
 * initData reads step texts from the intent and initView shows them one per row, so initView
 * relies on mSteps already being set. finish is overridden so that every exit plays the
 * slide-right animation, not only the back button.
 */
package com.lanlatro.epark.near.ui.activity;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.util.AppUiUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 路线详情：逐条列出路线规划页传来的驾车路线步骤（extra "data"）
 */
public class RouteGuideActivity extends BasisActivity implements View.OnClickListener {

    private List<CharSequence> mSteps;

    @Override
    public int getLayoutId() {
        return R.layout.activity_route_guide;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initData() {
        ArrayList<CharSequence> data = getIntent().getCharSequenceArrayListExtra("data");
        // A missing extra becomes an empty list, so the adapter never gets null and the list
        // simply stays empty.
        mSteps = data != null ? data : new ArrayList<CharSequence>();
    }

    @Override
    public void initView() {
        AppUiUtil.initTitleLayout("路线详情", this, this);
        ListView listView = (ListView) findViewById(R.id.route_guide_lv);
        // ArrayAdapter sets CharSequence items as they are, so any styling in a step is kept.
        listView.setAdapter(new ArrayAdapter<>(this, R.layout.item_route_guide, R.id.route_guide_step_tv, mSteps));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back_btn) {
            finish();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Leaves the way the route planning page brought it in.
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }
}
