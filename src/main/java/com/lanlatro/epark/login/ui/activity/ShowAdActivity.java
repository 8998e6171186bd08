/*
 * Shows the advertisement page named by the "aurl" intent extra in a WebView that fills the
 * window, with JavaScript and DOM storage enabled. An empty "aurl" makes initReq open MainActivity
 * and close this screen. Any key press likewise opens MainActivity, so leaving by key always goes
 * to the main page. The presenter hook, view setup and setData are empty, so the intent extra is
 * the only input.
 */
package com.lanlatro.epark.login.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lanlatro.epark.R;
import com.lanlatro.epark.login.interfaces.ShowAdvertisementContract;
import com.lanlatro.epark.login.presenter.ShowAdvertisementPresenter;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.trinity.main.ui.activity.MainActivity;

public class ShowAdActivity extends BasisActivity
        implements ShowAdvertisementContract.IViewSub {

    public static final int REQUEST_CODE = 1;
    protected Activity mContext;
    private ShowAdvertisementPresenter showadvertisementpresenter;
    private String aurl;
    private String purl;
    private long exitTime = 0;
    private WebView webView;

    @Override
    public void initPresenter() {

    }

    @Override
    public void initReq() {
        super.initReq();
        // Re-reads the extra; an empty URL closes this screen and opens MainActivity instead of
        // showing the page.
        if (getIntent().getStringExtra("aurl").equals("")) {
            Intent intent = new Intent(ShowAdActivity.this, MainActivity.class);
            startActivity(intent);
            finish();
        }
    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public void onCreate(Bundle savedInstanceState) {
        // The URL is read before the base onCreate. The layout set first is later replaced by the
        // WebView created here, so the WebView is what ends up on screen.
        String urlString = getIntent().getStringExtra("aurl");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.defined_map_activity);
        webView = new WebView(this);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);//支持js交互
        webView.getSettings().setDomStorageEnabled(true);
        // The cache setting just below uses LOAD_CACHE_ELSE_NETWORK: cached copies are used even
        // when expired, and the network only when nothing is cached.
        webView.loadUrl(urlString);
        //缓存机制
        webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        setContentView(webView);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Both branches start MainActivity and finish. The canGoBack test only decides whether
        // super.onBackPressed also runs, and every key, not just back, is consumed.
        if (webView.canGoBack()) {
            Intent intent = new Intent(ShowAdActivity.this, MainActivity.class);
            startActivity(intent);
            finish();
            return true;
        } else {
            Intent intent = new Intent(ShowAdActivity.this, MainActivity.class);
            startActivity(intent);
            finish();
            super.onBackPressed();
        }
        return true;
    }

    /**
     * On API 21+ lays content under a transparent status bar; on API 19 and 20 sets the
     * translucent-status flag; below 19 it changes nothing.
     */
    private void fullScreen(Activity activity) {
        if (Build.VERSION.SDK_INT >= 19) {
            if (Build.VERSION.SDK_INT >= 21) {
                View decorView = activity.getWindow().getDecorView();
                int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                decorView.setSystemUiVisibility(option);
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
            } else {
                Window window = activity.getWindow();
                WindowManager.LayoutParams attributes = window.getAttributes();
                int flagTranslucentStatus = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
                attributes.flags |= flagTranslucentStatus;
                window.setAttributes(attributes);
            }
        }
    }

    @Override
    public void initView() {

    }

    @Override
    protected void initData() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.defined_map_activity;
    }

    @Override
    public void setData(String aurl, String purl, String adtime, String adid) {

    }

}
