/*
 * Shows the user agreement in an embedded WebView whose address comes from the server.
 * initPresenter creates an HtmlPresenter and registers this activity as its listener. initView
 * sets the title and prepares the WebView with JavaScript on, and initReq asks the presenter for
 * the address of type userprotocol. When the reply arrives, onHtmlAddress retitles the page if a
 * name came back and loads the URL. The back key steps through the web history before leaving the
 * page.
 */
package com.lanlatro.epark.merchant.ui.activity;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lanlatro.epark.R;
import com.lanlatro.epark.http.entity.UserProtocolEntity;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.helper.mvp.presenter.HtmlPresenter;
import com.lanlatro.epark.util.AppUiUtil;

/**
 * 用户使用协议：协议地址向服务端查询（类型userprotocol），在本页网页中打开
 */
public class UserProtocolActivity extends BasisActivity<HtmlPresenter> implements HtmlPresenter.OnHtmlAddressListener {

    private static final String PROTOCOL_TYPE = "userprotocol";

    private WebView webView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_protocol;
    }

    @Override
    public void initPresenter() {
        mPresenter = new HtmlPresenter(this, this, null);
        mPresenter.setOnHtmlAddressListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public void initView() {
        AppUiUtil.initTitleLayout("用户使用协议", this, null);
        webView = (WebView) findViewById(R.id.user_protocol_wv);
        // Links open inside this page.
        webView.setWebViewClient(new WebViewClient());
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
    }

    @Override
    public void initReq() {
        // The base request setup runs first, and then the protocol address is requested.
        super.initReq();
        mPresenter.reqHtmlAddress(PROTOCOL_TYPE);
    }

    /**
     * Loads the address here instead of opening the shared web page.
     */
    @Override
    public boolean onHtmlAddress(String htmlKey, UserProtocolEntity res) {
        // Returning false marks the reply as not handled here; a null data block or an empty
        // paravalue loads nothing, so for example a paravalue of "" returns false.
        if (res.getData() == null || TextUtils.isEmpty(res.getData().getParavalue())) {
            return false;
        }
        // An empty paraname keeps the fixed title set in initView.
        if (!TextUtils.isEmpty(res.getData().getParaname())) {
            AppUiUtil.initTitleLayout(res.getData().getParaname(), this, null);
        }
        webView.loadUrl(res.getData().getParavalue());
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through the page history first.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        // With no page history, or for any other key, the base class handles the event.
        return super.onKeyDown(keyCode, event);
    }
}
