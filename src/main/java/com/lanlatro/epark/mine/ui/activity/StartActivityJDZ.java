/*
 * Starts the app only after the user has accepted the privacy protocol. Acceptance is saved as a
 * boolean flag under "accept_protocol" in SettingPreferences. Until the flag is set, the Baidu map
 * SDK is told privacy is not agreed and a ProtocolDialog blocks startup. Accepting saves the flag,
 * runs initSDK and then the parent's startup. Declining finishes the activity. On later launches
 * the flag is already set, so initSDK and the parent's startup run straight away. Links tapped
 * inside the dialog are passed to HtmlPresenter.
 */
package com.lanlatro.epark.mine.ui.activity;

import android.os.Bundle;

import bugly.ecar.com.ecarbuglylib.util.BuglyUtil;

import com.baidu.mapapi.SDKInitializer;
import com.synedex.epark.epushlib.life.ELifeUtil;
import com.lanlatro.epark.ParkSubApplication;
import com.lanlatro.epark.configure.Configurator;
import com.lanlatro.epark.configure.model.PushConfigure;
import com.lanlatro.epark.db.ConfigInfo;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.login.dialog.ProtocolDialog;
import com.lanlatro.epark.login.ui.activity.StartActivity;
import com.lanlatro.epark.publics.helper.CitySelectHelper;
import com.lanlatro.epark.publics.helper.mvp.presenter.HtmlPresenter;
import com.lanlatro.epark.push.PushManager;
import com.lanlatro.epark.util.umeng.analytics.UMAnalyzer;

import rxbus.ecaray.com.rxbuslib.rxbus.RxBus;

import urils.lanlatro.com.ecarutils.Utils.NetUtils;

public class StartActivityJDZ extends StartActivity {

    private ProtocolDialog mProtocolDialog;
    private final String acceptProtocol = "accept_protocol";
    private HtmlPresenter htmlPresenter;

    @Override
    public void initPresenter() {
        super.initPresenter();
        htmlPresenter = new HtmlPresenter(this, this, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initStart() {
        final SettingPreferences spf = SettingPreferences.getInstance();
        // The local boolean hides the field with the same name, so the field is reached through
        // this.acceptProtocol.
        boolean acceptProtocol = spf.getData(this.acceptProtocol, false);
        if (!acceptProtocol) {
            SDKInitializer.setAgreePrivacy(ParkSubApplication.getInstance(), false);
            if (mProtocolDialog == null) {
                mProtocolDialog = new ProtocolDialog(this, new ProtocolDialog.Callback() {
                    @Override
                    public void onCall(boolean isAccept) {
                        if (isAccept) {
                            spf.save(StartActivityJDZ.this.acceptProtocol, true);
                            initSDK();
                            // Calls StartActivity's initStart directly, not this override, so the
                            // protocol check is not run again after acceptance.
                            StartActivityJDZ.super.initStart();
                        } else finish();
                    }

                    @Override
                    public void onClick(String url) {
                        // A null link is ignored rather than sent to the presenter.
                        if (url != null) reqHtmlAddress(url);
                    }
                });
            }
            // The dialog is built only once, and it is shown only when not already visible, so a
            // repeated initStart call does not stack dialogs.
            if (!mProtocolDialog.isShowing()) mProtocolDialog.show();
        } else {
            initSDK();
            super.initStart();
        }
    }

    private void reqHtmlAddress(String url) {
        if (htmlPresenter != null) htmlPresenter.reqHtmlAddress(url);
    }

    public void initSDK() {
        // Privacy agreement is set to true before initialize, matching the false set earlier while
        // the protocol was pending.
        SDKInitializer.setAgreePrivacy(ParkSubApplication.getInstance(), true);
        SDKInitializer.initialize(ParkSubApplication.getInstance());
        //友盟统计初始化
        UMAnalyzer.init(ParkSubApplication.getInstance());
        // Bugly setup errors are caught and logged, so the city, network and push setup below
        // still runs.
        try {
            BuglyUtil.init(ParkSubApplication.getInstance(), "YOUR_BUGLY_APP_ID", true);
            BuglyUtil.setVersion(this, "1.2.65");
        } catch (Exception e) {
            e.printStackTrace();
        }

        CitySelectHelper.getDefault().init(); //初始化当前城市

        NetUtils.init(RxBus.getDefault(), this);//初始化 ecarlib 网络请求

        //打开推送服务
        PushConfigure configure = Configurator.getConfigure().getPush();
        openPushService(configure);
    }

    /**
     * 打开推送服务
     */
    private void openPushService(PushConfigure configure) {
        // Push starts only when the configuration exists and is enabled. The release PushInfo is
        // preferred, and the debug one is used only when no release info exists.
        if (configure != null && configure.isEnable()) {
            PushConfigure.PushInfo info = null;

            PushConfigure.PushInfo rInfo = configure.getRelease();
            PushConfigure.PushInfo dInfo = configure.getDebug();
            if (rInfo != null) info = rInfo;
            else if (dInfo != null) info = dInfo;

            if (info != null) {
                //初始化前后台监听
                ELifeUtil.initForegroundCallbacks(ParkSubApplication.getInstance());
                //初始化推送
                PushManager pushManager = new PushManager();
                pushManager.init(this, info.getHost(), info.getPort(), info.getName());
                // The push login uses SettingPreferences' getU() and runs only when
                // ConfigInfo.getPushMessage is true. Otherwise the push service is set up but not
                // logged in.
                if (ConfigInfo.getPushMessage(this)) {
                    PushManager.login(this, SettingPreferences.getInstance().getU());
                }
            }
        }
    }
}
