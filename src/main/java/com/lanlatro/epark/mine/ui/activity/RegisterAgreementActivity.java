/*
 * Displays an agreement page in a WebView, with the title and URL taken from intent extras and a
 * fixed default URL when none is given. Links open inside the same WebView, and pages with SSL
 * errors are not loaded. Downloads are handed to another app through a view intent. A progress bar
 * tracks loading until it nears completion.
 */
package com.lanlatro.epark.mine.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.util.AppUiUtil;

/**
 * @description：注册协议--停用
 */
@Deprecated
public class RegisterAgreementActivity extends BasisActivity {
    @BindView(R.id.pb_agreement)
    ProgressBar mPbAgreeMent;
    @BindView(R.id.wv_agreement)
    WebView mWvAgreeMent; //服务条款

    private String url;

    @Override
    public int getLayoutId() {
        return R.layout.activity_office_web;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.head_title)).setText(getIntent().getStringExtra("title"));
        // The back button is made visible here and simply finishes the activity when tapped.
        View v = findViewById(R.id.back_btn);
        v.setVisibility(View.VISIBLE);
        v.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                finish();
            }
        });

        //条款地址，未传时使用默认地址
        url = getIntent().getStringExtra("url");
        // Both a missing url extra and an empty one fall back to the default address.
        if (url == null || "".equals(url)) {
            url = "www.baidu.com";
        }

        // The settings object returned by the call gets normal text size.
        AppUiUtil.setUrlWithServer(mWvAgreeMent, url)
                .setTextSize(WebSettings.TextSize.NORMAL);
        mWvAgreeMent.setWebChromeClient(new chromeClient());
        mWvAgreeMent.setWebViewClient(new AgreeWebClient());
        mWvAgreeMent.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // No download happens here; the URL is passed to whichever app handles ACTION_VIEW
                // for it.
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }

        });
    }

    @Override
    public void initPresenter() {

    }

    /**
     * @description：在当前webview中打开链接，SSL错误时取消加载，加载完成后隐藏进度条
     */
    class AgreeWebClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the link in this view and returning true keeps navigation inside the WebView
            // instead of handing it to a browser.
            view.loadUrl(url);
            return true;
        }

        @Override
        public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
            return super.shouldOverrideKeyEvent(view, event);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError e) {
            // Cancelling refuses the page on any certificate error, so the load stops instead of
            // proceeding.
            handler.cancel();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The bar is also hidden when the page finishes, whatever progress value was last
            // reported.
            if (mPbAgreeMent != null) mPbAgreeMent.setVisibility(View.GONE);
        }
    }

    /**
     * @description： WebChromeClient，进度条处理
     */
    class chromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (mPbAgreeMent != null) {
                // Below 90 the bar is shown and set to the value; from 90 up it is hidden. For
                // example, 45 shows the bar at 45, and 92 hides it.
                if (newProgress < 90) {
                    if (mPbAgreeMent.getVisibility() == View.GONE) {
                        mPbAgreeMent.setVisibility(View.VISIBLE);
                    }
                    mPbAgreeMent.setProgress(newProgress);
                } else {
                    if (mPbAgreeMent.getVisibility() == View.VISIBLE) {
                        mPbAgreeMent.setVisibility(View.GONE);
                    }
                }
            }
            super.onProgressChanged(view, newProgress);
        }
    }
}
