/*
 * Launch screen: it applies a transparent theme, draws under the status bar, and reads the stored
 * protocol-acceptance flag. initStart then starts UpdateService and, on a new thread, calls
 * goToMain followed by goToAd. A result from the guide screen goes on to the main screen only when
 * it is OK; any other result closes this screen. ProtocolCallback stores acceptance under the same
 * key and reruns initStart, or finishes on decline. Its protocol-link clicks go through
 * reqHtmlAddress to the HtmlPresenter that initPresenter creates.
 */
package com.lanlatro.epark.login.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.login.dialog.ProtocolDialog;
import com.lanlatro.epark.publics.base.BasisActivity2;
import com.lanlatro.epark.publics.helper.mvp.presenter.HtmlPresenter;
import com.lanlatro.epark.service.UpdateService;
import com.lanlatro.epark.util.AppFunctionUtil;
import com.lanlatro.epark.util.umeng.analytics.UMAnalyzer;

public class StartActivity extends BasisActivity2 {
    @Override
    public int getLayoutId() {
        return R.layout.activity_start;
    }

    @Override
    protected void setStatusBar() {

    }

    private HtmlPresenter htmlPresenter;
    ImageView iv_start_bg;
    private ProtocolDialog mProtocolDialog;
    Boolean result;
    FrameLayout view_root;
    /**
     * One key serves both the read in onCreate and the save in ProtocolCallback, so both places
     * see the same flag.
     */
    private final String acceptProtocol = "accept_protocol";

    @Override
    protected void initData() {

    }

    @Override
    public void initView() {

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // A theme must be in place before any view is inflated, so it is set before
        // super.onCreate.
        this.setTheme(R.style.AppThemeTransparent);
        super.onCreate(savedInstanceState);
        fullScreen(this);

        // When nothing has been stored yet, this reads false.
        result = SettingPreferences.getInstance().getData(acceptProtocol, false);
        initStart();
    }

    /**
     * 沉浸式状态栏
     */
    private void fullScreen(Activity activity) {
        // API 19 and 20 only get a translucent status bar; API 21 and above lay content under the
        // bar and paint the bar transparent.
        if (Build.VERSION.SDK_INT >= 19) {
            if (Build.VERSION.SDK_INT >= 21) {
                Window window = activity.getWindow();
                View decorView = window.getDecorView();
                // LAYOUT_FULLSCREEN lets content extend beneath the status bar, and LAYOUT_STABLE
                // keeps the reported insets steady while bars change.
                int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                decorView.setSystemUiVisibility(option);
                // setStatusBarColor only takes effect while the window draws its own system bar
                // backgrounds.
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
            } else {
                Window window = activity.getWindow();
                WindowManager.LayoutParams attributes = window.getAttributes();
                int flagTranslucentStatus = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
                // The flag is OR-ed in so the window's existing flags are kept.
                attributes.flags |= flagTranslucentStatus;
                window.setAttributes(attributes);
            }
        }
    }

    @Override
    public void initPresenter() {
        // reqHtmlAddress skips the request while this field is still null.
        htmlPresenter=new HtmlPresenter(this,this,null);
        addOtherPs(htmlPresenter);
    }

    public void initStart() {
        //启动后台Update服务
        Intent mUpdateServiceIntent = new Intent(StartActivity.this, UpdateService.class);
        // The service is started again every time initStart runs, including after the protocol is
        // accepted.
        startService(mUpdateServiceIntent);

        new Thread(new Runnable() {
            @Override
            public void run() {
                // The only call here that can throw InterruptedException is the sleep; if it does,
                // both navigation calls are skipped and the trace is printed.
                try {
                    if(!SettingPreferences.getInstance().getFirstStart()){
                        Thread.sleep(0);// 0秒后跳转
                    }
                    // goToMain runs first and goToAd runs whatever its outcome, so both screens
                    // may be started.
                    goToMain();
                    goToAd();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * If the activity is already finishing, it just finishes; otherwise it finishes only when
     * loginToMain returns true, and stays open when it returns false.
     */
    private void goToMain() {
        if (!isFinishing()) {
            if(AppFunctionUtil.loginToMain(this)){
                finish();
            }
        } else {
            finish();
        }
    }

    private void goToAd(){
        Intent intent = new Intent(StartActivity.this, ShowAdvertisementActivity.class);
        // The OPEN_AD event is logged each time the ad screen is opened.
        UMAnalyzer.onEvent(mContext, "OPEN_AD");
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //判断载入页是否返回
        if (GuideActivity.REQUEST_CODE_FIRST == requestCode && RESULT_OK == resultCode) {
            AppFunctionUtil.guideToMain(this);
            finish();
        } else {
            finish();
        }
    }

    /**
     * This is a non-static inner class, so it reads the outer acceptProtocol key directly.
     */
    class ProtocolCallback implements ProtocolDialog.Callback{

        private final StartActivity activity;
        private final SettingPreferences preferences;

        public ProtocolCallback(StartActivity activity, SettingPreferences preferences) {
            this.activity = activity;
            this.preferences = preferences;
        }

        @Override
        public void onCall(boolean isAccept) {
            if (isAccept){
                // Saving true makes the next onCreate read an accepted protocol.
                preferences.save(acceptProtocol,true);
                activity.initStart();
            }else {
                activity.finish();
            }
        }

        @Override
        public void onClick(String protocol) {
           // A null protocol id is ignored, so no request is made.
           if (protocol!=null){
               activity.reqHtmlAddress(protocol);
           }
        }
    }

    private void reqHtmlAddress(String id){
        if (htmlPresenter!=null){
            htmlPresenter.reqHtmlAddress(id);
        }
    }
}
