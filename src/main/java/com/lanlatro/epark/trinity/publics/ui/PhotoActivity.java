/*
 * Full-screen viewer for one image. Callers start it through to, which packs the title, URL and
 * fallback resource into intent extras. initData reads them back, and initView sets the title and
 * loads the URL with Universal Image Loader. The progress bar shows while loading, and the
 * fallback resource is shown for an empty URL or a failed load. A tap on the container or on the
 * image finishes the activity.
 */
package com.lanlatro.epark.trinity.publics.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.util.AppUiUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * 全屏查看一张图片（头像、违章照片等），点击任意处关闭
 */
public class PhotoActivity extends BasisActivity implements View.OnClickListener {

    /**
     * These keys are shared by to and initData; renaming one side alone loses the value.
     */
    private static final String EXTRA_TITLE = "photo_title";
    private static final String EXTRA_URL = "photo_url";
    private static final String EXTRA_DEFAULT_RES = "photo_default_res";

    @BindView(R.id.rl_photo)
    View mRlPhoto;
    @BindView(R.id.pb_photo)
    ProgressBar mPbPhoto;
    @BindView(R.id.iv_photo_show)
    ImageView mIvPhotoShow;

    private String mTitle;
    private String mUrl;
    private int mDefaultRes;

    public static void to(Activity activity, String title, String url) {
        // Passing 0 means no fallback image, since showDefault skips a zero resource.
        to(activity, title, url, 0);
    }

    /**
     * @param defaultRes shown when the image cannot be loaded; 0 for none
     */
    public static void to(Activity activity, String title, String url, int defaultRes) {
        Intent intent = new Intent(activity, PhotoActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_DEFAULT_RES, defaultRes);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_photo;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        mTitle = intent.getStringExtra(EXTRA_TITLE);
        mUrl = intent.getStringExtra(EXTRA_URL);
        // A missing extra reads as 0, which means no fallback.
        mDefaultRes = intent.getIntExtra(EXTRA_DEFAULT_RES, 0);
    }

    @Override
    public void initView() {
        // A null title is shown as an empty title rather than passed on.
        AppUiUtil.initTitleLayout(mTitle != null ? mTitle : "", this, true, null);
        mRlPhoto.setOnClickListener(this);
        mIvPhotoShow.setOnClickListener(this);
        // With no URL nothing is loaded; the spinner is hidden and the fallback is shown at once.
        if (TextUtils.isEmpty(mUrl)) {
            mPbPhoto.setVisibility(View.GONE);
            showDefault();
            return;
        }
        // loadImage only fetches the bitmap and the listener puts it into the ImageView. Each
        // callback re-checks the bound views, because they are null once the bindings are cleared.
        ImageLoader.getInstance().loadImage(mUrl, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String s, View view) {
                if (mPbPhoto != null) mPbPhoto.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadingFailed(String s, View view, FailReason failReason) {
                if (mPbPhoto != null) mPbPhoto.setVisibility(View.GONE);
                showDefault();
            }

            @Override
            public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                if (mPbPhoto != null) mPbPhoto.setVisibility(View.GONE);
                // A null bitmap leaves the view as it was; the fallback is used only when loading
                // fails or no URL is given.
                if (mIvPhotoShow != null && bitmap != null) {
                    mIvPhotoShow.setImageBitmap(bitmap);
                }
            }

            @Override
            public void onLoadingCancelled(String s, View view) {
                // A cancelled load hides the spinner but shows no fallback.
                if (mPbPhoto != null) mPbPhoto.setVisibility(View.GONE);
            }
        });
    }

    private void showDefault() {
        // Does nothing when the resource is 0 or the view is already unbound.
        if (mIvPhotoShow != null && mDefaultRes != 0) {
            mIvPhotoShow.setImageResource(mDefaultRes);
        }
    }

    @Override
    public void onClick(View v) {
        finish();
    }
}
