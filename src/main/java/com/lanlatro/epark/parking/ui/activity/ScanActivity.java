/*
 * Hosts the scanning screen in a single fragment under a title bar. initView reads the optional
 * "flag" extra, which getFlag exposes, and the "SCAN_FROM_TYPE" extra, which decides whether the
 * right-hand title text becomes a help button. It then calls showFragment, which begins a
 * transaction, lets isScanFragment add or show the fragment, and commits it. Tapping help asks
 * HtmlPresenter for the "scanpayinstruction" page, and tapping back finishes the activity.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.helper.mvp.presenter.HtmlPresenter;
import com.lanlatro.epark.trinity.home.ui.fragment.ScanFragment;
import com.lanlatro.epark.trinity.home.ui.fragment.ScanFragmentSub;
import com.lanlatro.epark.trinity.utils.ImmerseModeUtils;
import com.lanlatro.epark.util.AppUiUtil;

/**
 * 扫码付和扫码停车
 */
public class ScanActivity extends BasisActivity implements View.OnClickListener {
    FrameLayout flScan;
    /**
     * Null when the activity was started without a "flag" extra.
     */
    private String flag;
    private FragmentManager fm;
    private FragmentTransaction ft;
    private ScanFragment scanFragment;
    /**
     * May be null. initView checks it before configuring the help button.
     */
    TextView txTitleRight;
    private HtmlPresenter htmlPresenter;

    @Override
    public void initPresenter() {
        htmlPresenter=new HtmlPresenter(this,this,null);
        addOtherPs(htmlPresenter);
    }

    @Override
    protected void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_scan;
    }

    public String getFlag() {
        return flag;
    }

    @Override
    public void initView() {
        ImmerseModeUtils.fitsStatusBarMargin(this, new View[]{findViewById(R.id.ll_title)});
        AppUiUtil.initTitleLayout("扫码", this, this);
        Intent intent=getIntent();
        if(intent!=null){
            flag=intent.getStringExtra("flag");
        }
        // A missing extra counts as a road scan. Every type except SCAN_FROM_TYPE_CHARGE gets the
        // visible help button.
        int type = getIntent().getIntExtra("SCAN_FROM_TYPE", ScanFragment.SCAN_FROM_TYPE_ROAD);
        if(txTitleRight!=null){
            if (ScanFragment.SCAN_FROM_TYPE_CHARGE != type){
                txTitleRight.setText("帮助");
                txTitleRight.setOnClickListener(this);
                txTitleRight.setVisibility(View.VISIBLE);
            }
        }

        showFragment();
    }


    private void showFragment() {
        fm=getSupportFragmentManager();
        // ft is a field shared with isScanFragment. It must be begun here before that call and
        // committed after it, or the add or show would never take effect.
        ft=fm.beginTransaction();
            // 开启一个fragment事务，显示扫描扫描页面
            isScanFragment();
            ft.commit();
        }
    //切换到扫码页面的fragment
    private void isScanFragment() {
        // The first call adds a ScanFragmentSub under the tag "scan_fragment". Later calls only
        // show the existing instance. One restored under that tag after recreation is reused.
        if (scanFragment == null) {
            scanFragment = (ScanFragment) fm.findFragmentByTag("scan_fragment");
        }
        if (scanFragment == null) {
            scanFragment=new ScanFragmentSub();
            ft.add(R.id.fl_scan, scanFragment, "scan_fragment");
        } else {
            ft.show(scanFragment);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        int id=v.getId();
        switch (id){
            case R.id.back_btn:
                finish();
                break;
            case R.id.head_right_text:
                // The string is the page key sent to the presenter, whose request fetches the
                // scan-pay instructions address.
                htmlPresenter.reqHtmlAddress("scanpayinstruction");
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
