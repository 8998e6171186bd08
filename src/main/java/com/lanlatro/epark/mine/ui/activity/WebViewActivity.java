/*
 * Shows one page in a WebView. initData reads the behaviour flags from intent extras, which the to
 * overloads always set and which default to false. initWeb configures the view and installs
 * WebClient and ChromeClient. Those clients keep http and https navigation inside the view, hand
 * other schemes and downloads to openOutside, and update the progress bar and title. The WebView
 * is paused, resumed and destroyed along with the activity. shouldOverrideUrlLoading and initWeb
 * are protected and are the points where a subclass changes loading behaviour.
 */
package com.lanlatro.epark.mine.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.util.AppUiUtil;

import butterknife.BindView;

/**
 * 网页界面：协议、卡详情、活动、广告等页面
 * <p>
 * Intent参数：url 页面地址；title 标题；hasBack 返回键先在网页内后退；hasClose 显示关闭按钮；
 * isFixedTitle 标题固定为传入的标题（否则用网页标题）
 */
public class WebViewActivity extends BasisActivity {

    /**
     * These four fields are filled by WebViewActivity_ViewBinding and set to null by its unbind,
     * which is why later code checks them for null.
     */
    @BindView(R.id.head_title)
    TextView mTitleView;
    @BindView(R.id.web_view)
    WebView mWebView;
    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;
    @BindView(R.id.close_btn)
    View mCloseView;

    /**
     * Set once in initData; protected so subclasses can read them.
     */
    protected String mUrl;
    protected String mTitle;
    protected boolean mHasBack;
    protected boolean mHasClose;
    protected boolean mIsFixedTitle;

    /**
     * Simplest entry: back closes at once, there is no close button, and the page's own title may
     * replace the passed one.
     */
    public static void to(Context context, String url, String title) {
        to(context, url, title, false, false, false);
    }

    public static void to(Context context, String url, String title, boolean hasBack, boolean hasClose) {
        to(context, url, title, hasBack, hasClose, false);
    }

    /**
     * Every extra is always written here, so the false defaults in initData apply only to intents
     * built elsewhere.
     */
    public static void to(Context context, String url, String title, boolean hasBack, boolean hasClose, boolean isFixedTitle) {
        Intent intent = new Intent(context, WebViewActivity.class)
                .putExtra("url", url)
                .putExtra("title", title)
                .putExtra("hasBack", hasBack)
                .putExtra("hasClose", hasClose)
                .putExtra("isFixedTitle", isFixedTitle);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_web;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        mUrl = intent.getStringExtra("url");
        mTitle = intent.getStringExtra("title");
        mHasBack = intent.getBooleanExtra("hasBack", false);
        mHasClose = intent.getBooleanExtra("hasClose", false);
        mIsFixedTitle = intent.getBooleanExtra("isFixedTitle", false);
    }

    @Override
    public void initView() {
        // A null title becomes an empty string, and the title back arrow goes through
        // onBackPressed, so it also follows hasBack.
        AppUiUtil.initTitleLayout(mTitle != null ? mTitle : "", this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // GONE rather than INVISIBLE, so the hidden close button takes no space in the title bar.
        mCloseView.setVisibility(mHasClose ? View.VISIBLE : View.GONE);
        initWeb(mWebView, mUrl);
    }

    public void onViewClick(View view) {
        if (view.getId() == R.id.close_btn) {
            finish();
        }
    }

    /**
     * hasBack 时返回键先回到上一个网页，没有可回退的网页才关闭界面
     */
    @Override
    public void onBackPressed() {
        // With hasBack, after the user goes from page A to page B, the first back returns to A and
        // the next back closes the screen; without hasBack the screen closes at once.
        if (mHasBack && mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            return;
        }
        super.onBackPressed();
    }

    protected void initWeb(WebView wv, String url) {
        WebSettings settings = wv.getSettings();
        // Script and DOM storage are on for pages that depend on them.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        // A wide viewport with overview mode scales the page to fit the screen width.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDefaultTextEncodingName("UTF-8");
        // Stops the WebView from offering to store form passwords.
        settings.setSavePassword(false);
        // 混合内容使用兼容模式（不加载http脚本等主动内容）
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Available only from Lollipop, hence the version check.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        wv.setWebViewClient(new WebClient());
        wv.setWebChromeClient(new ChromeClient());
        // 下载链接交给其他应用处理
        wv.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String downloadUrl, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                openOutside(downloadUrl);
            }
        });
        // An empty url leaves a blank page, but the settings and clients are still installed.
        if (!TextUtils.isEmpty(url)) {
            wv.loadUrl(url);
        }
    }

    /**
     * 网页内的跳转：http/https 在当前WebView中打开，其他协议（电话、邮件、第三方应用）交给系统
     *
     * @return true 已处理，WebView不再加载
     */
    protected boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning false lets the WebView handle a null url itself.
        if (url == null) return false;
        String lower = url.toLowerCase();
        if (lower.startsWith("http://") || lower.startsWith("https://")) {
            return false;
        }
        openOutside(url);
        return true;
    }

    private void openOutside(String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // When no app can handle the intent nothing happens, so startActivity never meets an
            // unhandled scheme; the catch covers other failures such as parsing.
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns whichever title is shown, passed or from the page, or an empty string after unbind.
     */
    protected String getWebTitle() {
        return mTitleView == null ? "" : mTitleView.getText().toString();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mWebView != null) {
            mWebView.onResume();
        }
    }

    @Override
    protected void onPause() {
        // Pauses the WebView before super.onPause, the reverse of the order used in onResume.
        if (mWebView != null) {
            mWebView.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Kept in a local first, so cleanup does not rely on the field after super.onDestroy.
        WebView webView = mWebView;
        super.onDestroy();
        if (webView != null) {
            webView.stopLoading();
            webView.destroy();
        }
    }

    class WebClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Delegates to the activity method so that a subclass can change the rule by
            // overriding it there.
            return WebViewActivity.this.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // 证书不可信时不加载
            handler.cancel();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Hides the bar even if progress never reached 100.
            if (mProgressBar != null) mProgressBar.setVisibility(View.GONE);
        }
    }

    class ChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (mProgressBar != null) {
                // Example: 40 shows the bar at 40; 100 hides it.
                if (newProgress < 100) {
                    mProgressBar.setVisibility(View.VISIBLE);
                    mProgressBar.setProgress(newProgress);
                } else {
                    mProgressBar.setVisibility(View.GONE);
                }
            }
            super.onProgressChanged(view, newProgress);
        }

        /**
         * 标题未固定（或未传标题）时显示网页的标题
         */
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // An empty title from the page never clears the current one.
            if (mTitleView == null || TextUtils.isEmpty(title)) return;
            // isFixedTitle takes effect only with a non-empty passed title; with a null or empty
            // one, the page's title is still used.
            if (mIsFixedTitle && !TextUtils.isEmpty(mTitle)) return;
            // 未加载完成时部分内核把地址当标题返回
            if (title.startsWith("http") || title.equals(view.getUrl())) return;
            mTitleView.setText(title);
        }
    }
}
