/*
 * Hosts FastChargeFragment, where the user enters a pile number, under a fixed title. initData
 * runs a single fragment transaction that adds the fragment under the tag "fastCharge", or shows
 * it if it already exists, and then commits. When a screen started with request code 3 returns
 * RESULT_OK, this activity sets RESULT_OK through mContext and closes, passing the success back to
 * its own caller.
 */
package com.lanlatro.epark.trinity.home.ui.activity;

import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.trinity.home.ui.fragment.FastChargeFragment;

/*
* 快捷充电主界面
* */
public class FastChargeActivity extends BasisActivity implements View.OnClickListener {
    View backBtn;
    TextView headTitle;

    private FragmentTransaction ft;
    private FragmentManager fm;

    private FastChargeFragment fastChargeFragment;//输入编号

    @Override
    protected void initData() {
        showFragment();
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        backBtn.setVisibility(View.VISIBLE);
        backBtn.setOnClickListener(this);
        headTitle.setText("输入编号");
    }

    /*
   * 每次进入该页面都显示输入编号的fragment
   * */
    private void showFragment() {
        fm = getSupportFragmentManager();
        // The transaction must exist before isFastChargePark adds to it, and it is committed only
        // afterwards.
        ft = fm.beginTransaction();
        isFastChargePark();
        ft.commit();
    }

    /*
  * 输入号码
  * */
    private void isFastChargePark() {
        if (fastChargeFragment == null) {
            // The tag lookup finds a fragment the FragmentManager has already restored, so the
            // fragment is not added twice after recreation.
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
        // 充电桩申请页面返回结果。
        if (resultCode == RESULT_OK && requestCode == 3) {
            mContext.setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        // Only the back button registers this listener in the code here, so other ids fall
        // through.
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_fast_park_main;
    }
}
