/*
 * Shows the result of a submitted booking from a PloSuccessEntity passed in the intent, and
 * returns RESULT_OK when the user taps back home.
 */
package com.lanlatro.epark.reservedparkingspace.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.reservedparkingspace.entity.PloSuccessEntity;
import com.lanlatro.epark.util.AppUiUtil;

/**
 *预约成功
 */

public class OrderedPloSuccessActivity extends BasisActivity {
    public static void to(Activity activity, PloSuccessEntity info) {
        Intent intent = new Intent(activity, OrderedPloSuccessActivity.class);
        intent.putExtra("info",info);
        // Request code 1000 lets the caller recognise the RESULT_OK that onViewClicked sets.
        activity.startActivityForResult(intent,1000);

    }

    TextView ploname;
    TextView carnumber;
    TextView stopdate;
    TextView stoptimeinterval;
    TextView backhome;
    PloSuccessEntity info;
    TextView suceessstr;
    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        AppUiUtil.initTitleLayout("车场预约",this,null);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ordered_sucess_layout;
    }

    @Override
    protected void initData() {
        // The "info" key must match the one used in to(), and the cast needs the extra to be a
        // PloSuccessEntity.
        info = (PloSuccessEntity) getIntent().getSerializableExtra("info");
        ploname.setText(info.ploname);
        carnumber.setText(info.carnumber);
        stopdate.setText(info.stopdate);
        // the interval is left null when the booked range could not be split
        if(info.stoptimeinterval != null){
            // Shows the end of the day as 24:00, so "20:00-23:59" reads "20:00-24:00".
            stoptimeinterval.setText(info.stoptimeinterval.replaceAll("23:59","24:00"));
        }
        // When no approval is needed, the layout's own success text stays.
        if(info.needapprove){
            suceessstr.setText("提交成功，请耐心等待审核完成");
        }
    }

    public void onViewClicked() {
        setResult(RESULT_OK);
        finish();
    }
}
