/*
 * Displays the privacy policy page in a WebView built in code, which replaces the layout set at
 * the start of onCreate. Link taps inside the page never navigate elsewhere, because the
 * WebViewClient reloads the policy URL instead. The back key first steps back through the WebView
 * history and closes the screen only when there is no history left.
 */
package com.lanlatro.epark.merchant.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lanlatro.epark.R;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.util.AppUiUtil;

/**
 * 用户隐私政策
 */
public class PrivacyPolicyActivity extends BasisActivity {
    public static void to(Context context) {
        context.startActivity(new Intent(context, PrivacyPolicyActivity.class));
    }

    /**
     * The single page address, used both for the first load and for every redirected link.
     */
    String url = "https://policy.example:8070/service/memb/privacyPolicy.html";

    private WebView webView;

    @Override
    protected void initData() {

    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.defined_map_activity);
        webView = new WebView(this);

        // every link is redirected back to the policy page
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(PrivacyPolicyActivity.this.url);
                // Returning true tells the WebView that the app handled the navigation, so the
                // tapped URL itself is never loaded.
                return true;
            }
        });
        WebSettings webSettings = webView.getSettings();
        //设置存在JavaScript的页面
        webSettings.setJavaScriptEnabled(true);
        webView.loadUrl(this.url);
        setContentView(webView);

    }

    @Override
    public void initView() {
        AppUiUtil.initTitleLayout("用户隐私政策", this, null);
    }

    private long exitTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Other keys keep their default behaviour. Back is always consumed by returning true,
        // whether it went back in history or closed the screen.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }

        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.defined_map_activity;
    }

    @Override
    public void initPresenter() {

    }
}
