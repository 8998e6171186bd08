/*
 * A screen titled "更多功能" with four entries, each of which opens another parking activity when
 * tapped. MoreThingsActivity_ViewBinding fills the four LinearLayout fields from
 * activity_more_things. initView needs those fields already filled, because it attaches a listener
 * to each one. Data loading and the presenter are empty here, so the screen does nothing but
 * navigate.
 */
package com.lanlatro.epark.trinity.home.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.lanlatro.epark.R;
import com.lanlatro.epark.parking.ui.activity.FastParkActivity;
import com.lanlatro.epark.parking.ui.activity.RefreshPayForOtherRecordingActivity;
import com.lanlatro.epark.parking.ui.activity.RefreshStopRecordingActivity;
import com.lanlatro.epark.parking.ui.activity.ReservedStopActivity;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.util.AppUiUtil;

public class MoreThingsActivity extends BasisActivity {


    @Override
    public int getLayoutId() {
        return R.layout.activity_more_things;
    }

    @Override
    protected void initData() {

    }

    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    @Override
    public void initPresenter() {

    }
    /**
     * These fields are package-private so the binding class can assign them. A field that is still
     * null when initView runs causes a NullPointerException.
     */
    LinearLayout lubianploing;
    LinearLayout yuyue;
    LinearLayout orderrecode;
    LinearLayout otherspay;
    @Override
    public void initView() {
        AppUiUtil.initTitleLayout("更多功能", this, null);
        // Each tap starts a new activity and leaves this screen on the back stack.
        lubianploing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MoreThingsActivity.this, FastParkActivity.class);
                startActivity(intent);
            }
        });
        yuyue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MoreThingsActivity.this, ReservedStopActivity.class);
                startActivity(intent);
            }
        });
        orderrecode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MoreThingsActivity.this, RefreshStopRecordingActivity.class);
                startActivity(intent);
            }
        });
        otherspay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MoreThingsActivity.this, RefreshPayForOtherRecordingActivity.class);
                startActivity(intent);
            }
        });
    }


}
