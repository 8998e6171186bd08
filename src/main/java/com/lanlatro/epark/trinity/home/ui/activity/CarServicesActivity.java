/*
 * Shows the car-life services menu, where each of four rows opens a different service. Two rows
 * launch WeChat mini programs through the WeChat Open SDK, each by building a launch request with
 * a program id and start path. The other two open in-app web pages whose URL carries the stored
 * "mebid" value. The row fields must be bound before initView runs, since it attaches listeners to
 * them.
 */
package com.lanlatro.epark.trinity.home.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import com.lanlatro.epark.R;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.mine.ui.activity.WebViewActivity;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.util.AppUiUtil;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class CarServicesActivity extends BasisActivity {
    LinearLayout hemawishing;
    LinearLayout xiwishing;
    LinearLayout driverschool;
    LinearLayout vehiclelnspection;

    public String outtime;
    public String title;
    public String imgurl;
    public String detailurl;

    /**
     * Builds a unique transaction id by appending the current time in milliseconds to the type; a
     * null type yields just the milliseconds as a string.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }


    @Override
    public void initView() {

        AppUiUtil.initTitleLayout("车生活", this, null);


        // Each click creates a new WeChat API object and request; none are cached between clicks.
        hemawishing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IWXAPI mWXApi = WXAPIFactory.createWXAPI(mContext, "WX_APP_ID_PLACEHOLDER");
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = "MINI_PROGRAM_ID_PLACEHOLDER_1";
                // 小程序原始ID
                req.path = "/pages/home/home";
                // The release type launches the published build of the mini program rather than a
                // development or trial build.
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
                mWXApi.sendReq(req);
            }
        });

        xiwishing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IWXAPI mWXApi = WXAPIFactory.createWXAPI(mContext, "WX_APP_ID_PLACEHOLDER");
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = "MINI_PROGRAM_ID_PLACEHOLDER_2";
                // 小程序原始ID
                req.path = "pages/home/index";
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
                mWXApi.sendReq(req);
            }
        });

        driverschool.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The member id comes from SettingPreferences at click time, so it reflects the
                // value stored when the user taps, not when the screen opened.
                WebViewActivity.to(mContext, "https://203.0.113.20:8090/drivingSchool-list.html?mebid="
                + SettingPreferences.getInstance().getU().toString(), "驾校预约");
            }
        });

        vehiclelnspection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebViewActivity.to(CarServicesActivity.this, "https://203.0.113.20:8090/vehicleInspection-list.html?mebid="
                        + SettingPreferences.getInstance().getU().toString(), "车检预约");
            }
        });


    }

    @Override
    public void initPresenter() {
    }

    @Override
    protected void initData() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_car_services;
    }


}
