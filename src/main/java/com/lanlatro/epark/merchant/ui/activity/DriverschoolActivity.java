/*
 * Shows a web page in a WebView under the title "驾校服务". The URL comes from the intent extra
 * "needurl". initView reads the extras and passes the URL to initWeb, which sets up the WebView's
 * settings and clients and then loads the page. The activity lifecycle callbacks pause, resume and
 * destroy the WebView to match. WebClient lets links load inside the view and asks the user before
 * an SSL error is cancelled.
 */
package com.lanlatro.epark.merchant.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.trinity.utils.PermissionManager;
import com.lanlatro.epark.util.AppUiUtil;

import java.util.Map;

public class DriverschoolActivity extends BasisActivity {

    /**
     * Written only by the SSL dialog buttons, as "agree" or "notagree".
     */
    String agree = null;

    ProgressBar mProgressBar;
    WebView mWebView;

    TextView mTitleView;

    private WebChromeClient mWebChromeClient;

    @Override
    public void initView() {
        findViewById(R.id.close_btn);
        Intent intent = getIntent();
        // These extras are read before initWeb runs, so needurl already holds the URL to load when
        // the page setup begins.
        needurl = intent.getStringExtra("needurl");
        needconttext = intent.getStringExtra("needconttext");
        // The title-bar back action goes through onBackPressed, so it behaves like the system back
        // key.
        AppUiUtil.initTitleLayout("驾校服务", this, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });


        // Passes the bound WebView field, so it must already be set when initView runs; initWeb
        // calls methods on it straight away.
        initWeb(mWebView, needurl);
    }

    public String needurl;
    public String needconttext;

    @Override
    public int getLayoutId() {
        return R.layout.view_web;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void initPresenter() {

    }

    public void onViewClick(View view) {
        switch (view.getId()) {
            // Closes the screen directly, whereas the title-bar action goes through onBackPressed.
            case R.id.close_btn:
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mWebView != null) {
            mWebView.onResume();
            // resumeTimers undoes pauseTimers from onPause; the timers are shared by every WebView
            // in the process, so these calls must come in pairs.
            mWebView.resumeTimers();
        }
    }

    @Override
    protected void onPause() {
        if (mWebView != null) {
            // The WebView is paused before the activity's own onPause, so its scripts and timers
            // stop while the screen is hidden.
            mWebView.onPause();
            mWebView.pauseTimers();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            // Frees the WebView's resources before the activity finishes its own teardown.
            mWebView.destroy();
        }
        super.onDestroy();
    }

    class WebClient extends WebViewClient {
        private AlertDialog mSSLAlertDialog;

        /**
         * Returning false lets the WebView load the tapped link itself.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return false;
        }

        @Override
        public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
            // Uses the default key handling, so the WebView still receives key events.
            return super.shouldOverrideKeyEvent(view, event);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        }

        @Override
        public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
            // A null handler gets no dialog and no cancel call.
            if (handler != null) {
                // A new dialog is built for each error while none is visible; an error arriving
                // while one is visible is cancelled, so repeated SSL errors never stack dialogs.
                // Either button cancels: a page with an untrusted certificate never loads.
                if (mSSLAlertDialog == null || !mSSLAlertDialog.isShowing()) {
                    mSSLAlertDialog = new AlertDialog.Builder(DriverschoolActivity.this)
                            .setMessage("当前网站证书不可信，可能是服务器没有配置有效的证书链，是否继续访问？").setPositiveButton("继续访问", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    handler.cancel();
                                    agree = "agree";
                                    dialog.dismiss();
                                }
                            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    agree = "notagree";
                                    handler.cancel();
                                    dialog.dismiss();
                                }
                            }).create();
                }
                // With no dialog visible, the new or reused dialog is shown; with one already
                // visible, this error is cancelled right away, so only one prompt is ever waiting.
                if (!mSSLAlertDialog.isShowing()) {
                    mSSLAlertDialog.show();
                } else {
                    handler.cancel();
                }
            }
        }

        protected String getWebTitle() {
            // Returns an empty string instead of null when there is no title view.
            return mTitleView == null ? "" : mTitleView.getText().toString();
        }

        /**
         * Works the same way as the activity's onResume, including the timers that are shared
         * process-wide.
         */
        protected void onResume() {
            if (mWebView != null) {
                mWebView.onResume();
                mWebView.resumeTimers();
            }
        }

        protected void onPause() {
            if (mWebView != null) {
                mWebView.onPause();
                mWebView.pauseTimers();
            }
        }

        /**
         * After destroy the WebView cannot be used again.
         */
        protected void onDestroy() {
            if (mWebView != null) {
                mWebView.destroy();
            }
        }

        protected void loadUrl(WebView view, String url, Map<String, String> additionalHttpHeaders) {
            // Picks the overload: the map of extra request headers is passed only when one is
            // given.
            if (additionalHttpHeaders != null) {
                view.loadUrl(url, additionalHttpHeaders);
            } else {
                view.loadUrl(url);
            }
        }

        private class GeoWebChromeClient extends WebChromeClient implements PermissionManager.OnPermissionGrantListener {
            @Override
            public void onPermissionGrant(int requestCode) {

            }
        }
    }

    protected void initWeb(WebView mWebView, String url) {

        // Passing true clears the disk cache files as well as the memory cache, so every visit
        // starts with no cached content.
        mWebView.clearCache(true);
        // A plain WebChromeClient, with no custom handling of page titles, progress or permission
        // prompts.
        mWebChromeClient = new WebChromeClient();
        mWebView.setWebChromeClient(mWebChromeClient);
        mWebView.setWebViewClient(new WebClient());

        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);//设置开启JavaScript
        // Pinch zoom is on, but setDisplayZoomControls(false) below hides the on-screen zoom
        // buttons.
        settings.setBuiltInZoomControls(true);
        settings.setSupportZoom(true);
        // Wide viewport together with overview mode scales a page built for desktop widths to fit
        // the screen width.
        settings.setUseWideViewPort(true);
        settings.setDisplayZoomControls(false);
        settings.setLoadWithOverviewMode(true);
        settings.setLoadWithOverviewMode(true);

        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadWithOverviewMode(true);

        settings.setDefaultTextEncodingName("UTF-8");// 设置编码格式
        // LOAD_NO_CACHE makes every request go to the network, which matches the clearCache call
        // above.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setDomStorageEnabled(true);
        settings.setSavePassword(false);
        settings.setGeolocationEnabled(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {// 混合内容使用兼容模式（不加载http脚本等主动内容）
            // This setting exists only from API 21 (Lollipop), hence the version check.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Loads the page once the settings and both clients are in place, so the first request
        // already uses them.
        mWebView.loadUrl(url);
        mWebView.setHorizontalScrollBarEnabled(false);// 水平滚动条
        mWebView.setVerticalScrollBarEnabled(false); // 垂直滚动条
        // 旧版本系统上移除系统注入的JS接口
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            mWebView.removeJavascriptInterface("searchBoxJavaBridge_");
            mWebView.removeJavascriptInterface("accessibility");
            mWebView.removeJavascriptInterface("accessibilityTraversal");

        }
    }
}
