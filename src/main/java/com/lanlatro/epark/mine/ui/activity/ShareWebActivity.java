/*
 * Opens web pages that can be shared to WeChat and hands the share data to a ShareDialog. The
 * static to(...) overloads fill in defaults and pack everything into Intent extras. initData reads
 * the extras back into the mShare* fields. initView and showShareDialog both require a non-empty
 * WeChat app id from HomePresenter before sharing is offered. The share type sets extra behaviour:
 * SHARE_TYPE_HOME sends other links to an external browser, and SHARE_TYPE_INFORMATION logs
 * analytics events at each share step.
 */
package com.lanlatro.epark.mine.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;
import android.view.View;
import android.webkit.WebView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.configure.utils.Subclass;
import com.lanlatro.epark.trinity.main.presenter.HomePresenter;
import com.lanlatro.epark.util.umeng.analytics.UMAnalyzer;
import com.lanlatro.epark.view.dialog.ShareDialog;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import java.io.Serializable;

/**
 * description: 用于需要分享到微信的WebView界面
 */

public class ShareWebActivity extends WebViewActivity implements ShareDialog.ShareCallback {

    /**
     * Intent extra keys written by to2 and read back in initData; subclasses also read
     * EXTRA_SHARE_TYPE through mShareType.
     */
    public final static String EXTRA_SHARE_URL = "share_url";
    public final static String EXTRA_SHARE_PIC_URL = "share_pic_url";
    public final static String EXTRA_SHARE_TITLE = "share_title";
    public final static String EXTRA_SHARE_CONTENT = "share_content";
    public final static String EXTRA_SHARE_TYPE = "share_type";

    // 分享类型
    public final static int SHARE_TYPE_DEFAULT = 0;
    /**
     * With this type, shouldOverrideUrlLoading keeps the WebView on its page and sends foreign
     * links to a browser chooser.
     */
    public final static int SHARE_TYPE_HOME = 1;
    /**
     * With this type, opening the page, opening the dialog and choosing a channel each log an
     * analytics event, and ShareWebActivitySub records successful shares.
     */
    public final static int SHARE_TYPE_INFORMATION = 2;

    /**
     * The page URL is reused as the share URL, the type is SHARE_TYPE_DEFAULT, and hasBack,
     * hasClose and isFixedTitle are all false.
     */
    public static void to(Context context, String url, String title, String share_pic_url, String share_title, String share_content, Serializable object) {
        to(context, url, title, url, share_pic_url, share_title, share_content, SHARE_TYPE_DEFAULT, false, false, false, object);
    }

    /**
     * Same defaults as the first overload, but the caller picks the share type.
     */
    public static void to(Context context, String url, String title, String share_pic_url, String share_title, String share_content, int share_type, Serializable object) {
        to(context, url, title, url, share_pic_url, share_title, share_content, share_type, false, false, false, object);
    }

    /**
     * Keeps the default share type and reuses the page URL for sharing, but lets the caller set
     * the back and close flags.
     */
    public static void to(Context context, String url, String title, String share_pic_url, String share_title, String share_content, boolean hasBack, boolean hasClose, Serializable object) {
        to(context, url, title, url, share_pic_url, share_title, share_content, SHARE_TYPE_DEFAULT, hasBack, hasClose, false, object);
    }

    public static void to(Context context, String url, String title, String share_url, String share_pic_url, String share_title, String share_content, int share_type, boolean hasBack, boolean hasClose, boolean isFixedTitle, Serializable object) {
        to2(context, url, title, share_url, share_pic_url, share_title, share_content, share_type, hasBack, hasClose, isFixedTitle, object);
    }

    /**
     * Takes Object rather than Serializable so both payload kinds fit. Serializable is tested
     * first, so an object that is both is stored as Serializable. A null object, or one that is
     * neither type, simply adds no "object" extra.
     */
    private static void to2(Context context, String url, String title, String share_url, String share_pic_url, String share_title, String share_content, int share_type, boolean hasBack, boolean hasClose, boolean isFixedTitle, Object object) {
        // The target class comes from Subclass.getClass rather than being fixed to
        // ShareWebActivity.
        Intent intent = new Intent(context, Subclass.getClass(ShareWebActivity.class))
                .putExtra("url", url)
                .putExtra("title", title)
                .putExtra(EXTRA_SHARE_URL, share_url)
                .putExtra(EXTRA_SHARE_PIC_URL, share_pic_url)
                .putExtra(EXTRA_SHARE_TITLE, share_title)
                .putExtra(EXTRA_SHARE_CONTENT, share_content)
                .putExtra(EXTRA_SHARE_TYPE, share_type)
                .putExtra("hasBack", hasBack)
                .putExtra("hasClose", hasClose)
                .putExtra("isFixedTitle", isFixedTitle);
        if (object != null) {
            if (object instanceof Serializable) {
                intent.putExtra("object", (Serializable) object);
            } else if (object instanceof Parcelable) {
                intent.putExtra("object", (Parcelable) object);
            }
        }
        context.startActivity(intent);
    }



    /**
     * Created on first use in showShareDialog and reused after that.
     */
    protected ShareDialog mShareDialog;
    protected String mShareUrl;
    protected String mSharePicUrl;
    protected String mShareTitle;
    protected String mShareContent;
    protected int mShareType;


    @Override
    protected void initData() {
        // The parent runs first, so mUrl, which is read below, already holds the page URL.
        super.initData();
        mShareType = getIntent().getIntExtra(EXTRA_SHARE_TYPE, SHARE_TYPE_DEFAULT);
        mShareUrl = getIntent().getStringExtra(EXTRA_SHARE_URL);
        // Each URL stands in for the other when missing. With no share URL, the page URL is
        // shared. With only a share URL, it is also loaded as the page.
        if (mShareUrl == null) {
            mShareUrl = mUrl;
        } else {
            if (mUrl == null) {
                mUrl = mShareUrl;
            }
        }
        mSharePicUrl = getIntent().getStringExtra(EXTRA_SHARE_PIC_URL);
        mShareTitle = getIntent().getStringExtra(EXTRA_SHARE_TITLE);
        mShareContent = getIntent().getStringExtra(EXTRA_SHARE_CONTENT);

        if(mShareType == SHARE_TYPE_INFORMATION){
            UMAnalyzer.onEvent(mContext, "info_detail");
        }
    }



    @Override
    public void initView() {
        super.initView();

        // 根据不同的情况需要显示/隐藏分享按钮
        View shareBtn = findViewById(R.id.head_right_share_black);
        // Uses INVISIBLE rather than GONE, so the button still takes up its header space when
        // there is no WeChat app id.
        if (shareBtn != null) {
            String wxAppId = HomePresenter.getWecahtAppId();
            if (wxAppId != null && !wxAppId.isEmpty()) {
                shareBtn.setVisibility(View.VISIBLE);
            } else {
                shareBtn.setVisibility(View.INVISIBLE);
            }
        }
    }

    public void onShareClick(View v){
        switch (v.getId()){
            case R.id.head_right_share_black:
                // 分享
                showShareDialog();
                break;
        }
    }

    /**
     * Does nothing if the WeChat app id is null or empty when the dialog would first be built.
     * Otherwise the dialog is built once with its channel listener and then reused.
     */
    public void showShareDialog(){
        if(mShareDialog == null){
            String wxAppId = HomePresenter.getWecahtAppId();
            if(wxAppId == null || wxAppId.isEmpty()){
                return;
            }
            mShareDialog = new ShareDialog(this, wxAppId,this);
            mShareDialog.setOnShareChannelListener(new ShareDialog.OnShareChannelListener() {
                @Override
                public void onShareChannel(int channel) {
                    if(mShareType == SHARE_TYPE_INFORMATION){
                        // Channel 0 counts as a share to a WeChat friend and channel 1 as a share
                        // to Moments. Other channel values log nothing.
                        if(channel == 0) {
                            // 统计分享到微信好友
                            UMAnalyzer.onEvent(mContext, "info_sharetowechat");
                        }else if(channel == 1){
                            // 统计分享到朋友圈
                            UMAnalyzer.onEvent(mContext, "info_sharetomoment");
                        }
                    }
                }
            });
        }
        if(mShareDialog != null){
            // Dismissing before showing lets an open dialog be shown again with the current share
            // fields.
            mShareDialog.dismiss();
            // An empty or null share title falls back to the title returned by getWebTitle().
            mShareDialog.show(mShareUrl, mSharePicUrl,mShareTitle != null && !mShareTitle.isEmpty() ? mShareTitle : getWebTitle(), mShareContent);

            if(mShareType == SHARE_TYPE_INFORMATION){
                // 统计分享
                UMAnalyzer.onEvent(mContext, "info_share");
            }
        }
    }


    @Override
    protected void initWeb(WebView wv, final String url) {
        super.initWeb(wv, url);
    }

    @Override
    protected boolean shouldOverrideUrlLoading(WebView view, String url) {
        if(mShareType == SHARE_TYPE_HOME){
            if(!url.contains(mUrl)){ // 普通web跳转
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse(url));
                    // Checking resolveActivity first means startActivity is never called when no
                    // browser exists.
                    if(intent.resolveActivity(getPackageManager()) != null){
                        startActivity(Intent.createChooser(intent, "请选择浏览器"));
                    }else{
                        showMsg("未检测到浏览器，请安装后重试");
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            return true;
        }
        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public boolean onShareResult(SendMessageToWX.Req req, String state) {
        // The base activity treats no share result as handled; ShareWebActivitySub adds the
        // success handling.
        return false;
    }
}
