package com.lanlatro.epark.charge.ui.activity;

import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.charge.ui.fragment.FastChargeFragment;
import com.lanlatro.epark.publics.base.BasisActivity;

/**
 * <p>
 * 输入编号页面，承载快充 fragment
 */
public class FastChargeActivity extends BasisActivity implements View.OnClickListener {
    View backBtn;
    TextView headTitle;
    private FastChargeFragment fastChargeFragment;
    private FragmentManager fm;
    /**
     * Kept as a field so addOrShowFastChargeFragment adds to the transaction that showFragment then
     * commits.
     */
    private FragmentTransaction ft;

    @Override
    protected void initData() {
        showFragment();
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_fast_park_main;
    }

    @Override
    public void initView() {
        backBtn.setVisibility(View.VISIBLE);
        backBtn.setOnClickListener(this);
        headTitle.setText("输入编号");
    }

    private void showFragment() {
        fm = getSupportFragmentManager();
        ft = fm.beginTransaction();
        //快充页面展示
        addOrShowFastChargeFragment();
        ft.commit();
    }

    /**
     * 添加或显示快充页面
     */
    private void addOrShowFastChargeFragment() {
        // The first call adds the fragment under tag "fastCharge"; later calls only show it. One
        // restored under that tag after recreation is reused, not added again.
        if (fastChargeFragment == null) {
            fastChargeFragment = (FastChargeFragment) fm.findFragmentByTag("fastCharge");
        }
        if (fastChargeFragment == null) {
            fastChargeFragment = new FastChargeFragment();
            ft.add(R.id.fast_content, fastChargeFragment, "fastCharge");
        } else {
            ft.show(fastChargeFragment);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 3 with RESULT_OK passes RESULT_OK back to this page's caller and closes the
        // page.
        if (resultCode == RESULT_OK && requestCode == 3) {
            mContext.setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back_btn) {
            finish();
        }
    }

}
