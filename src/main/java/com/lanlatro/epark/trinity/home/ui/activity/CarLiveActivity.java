/*
 * Shows a web page in a WebView built in code, loading the URL passed as the "needurl" extra or a
 * built-in address when that extra is absent or empty. A JavaScript bridge lets the page trigger
 * the activity's back handling, and the hardware back key walks back through WebView history
 * before leaving the activity. initView sets the title bar from the "needconttext" extra, and its
 * back button also routes to onBackPressed.
 */
package com.lanlatro.epark.trinity.home.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.main.ui.fragment.MineFragmentSub;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.util.AppUiUtil;

public class CarLiveActivity extends BasisActivity {
    private WebView webView;
    TextView mTitleView;
    WebView mWebView;
    ProgressBar mProgressBar;
    String needurl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //从原生取出需要带的值。
        needurl = getIntent().getStringExtra("needurl");
        // Both null and an empty string fall back to the built-in address.
        if (needurl == null || needurl.isEmpty())
            needurl = "http://203.0.113.10:19999/chat/share?shared_id=SHARED_ID_PLACEHOLDER&from=chat&auth=AUTH_TOKEN_PLACEHOLDER&visible_avatar=1&locale=zh";
        webView = new WebView(this);
        // No-cache is in force when loadUrl is called, so the first load goes to the network; the
        // later switch to cache-else-network affects loads made after it.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        WebViewClient webViewClient = new WebViewClient();
        webView.setWebViewClient(webViewClient);
        webView.getSettings().setJavaScriptEnabled(true);//支持js

        webView.getSettings().setDomStorageEnabled(true);//支持h5的本地数据
        System.out.println(needurl);
        webView.loadUrl(needurl);
        webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

        // Pages reach the bridge under the name "JSBridge"; only methods marked
        // @JavascriptInterface, here onBackPressed, are callable from script.
        webView.addJavascriptInterface(new getJSBridge(), "JSBridge");
        // The WebView created above becomes the whole content view.
        setContentView(webView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_web;
    }

    public void onViewClick(View view) {
        if (view.getId() == R.id.close_btn)
        {
            finish();
        }
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        String needconttext = intent.getStringExtra("needconttext");
        AppUiUtil.initTitleLayout(needconttext == null ? "":needconttext, this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    CarLiveActivity.this.onBackPressed();
            }

        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is handled here; every other key goes to the default handling.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }

        // While the WebView has history, back moves one page back and clears its cache, so the
        // activity stays open.
        if (webView.canGoBack()) {
            webView.clearCache(true);//清除缓存

            //返回键回退
            webView.goBack();
        } else if (webView.canGoBack() && needurl.equals("https://chat.example/chat/share?shared_id=SHARED_ID_PLACEHOLDER_2&from=chat&auth=AUTH_TOKEN_PLACEHOLDER&visible_avatar=1&locale=zh")) {
            startActivity(new Intent(CarLiveActivity.this, MineFragmentSub.class));
        }
        else {
            super.onBackPressed();
        }
        // Returning true marks the back key as consumed in every branch, so the default key
        // handling does not also run.
        return true;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    protected void initData() {
    }

    /**
    * 供网页调用的 JS 桥。
    * **/
    class getJSBridge {

        private Context mcontext;

        @JavascriptInterface
        public void onBackPressed() {
            CarLiveActivity.this.onBackPressed();
        }
    }

}
