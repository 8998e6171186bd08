/*
 * Shows the user's head portrait full screen. The image is loaded asynchronously from the head
 * picture URL, with a progress bar shown while it loads. If loading fails, the default portrait
 * drawable is shown instead. Tapping the photo area closes the screen.
 */
package com.lanlatro.epark.mine.ui.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.http.utils.MajorEx;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.util.camera.CameraBitmapUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * 全屏展示头像
 */
public class PhotoActivity extends BasisActivity implements View.OnClickListener {

    @BindView(R.id.rl_photo)
    View mRlPhoto;
    @BindView(R.id.pb_photo)
    ProgressBar mPbPhoto;
    @BindView(R.id.iv_photo_show)
    ImageView mIvPhotShow;
    
    @Override
    public int getLayoutId() {
        return R.layout.activity_photo;
    }

    @Override
    protected void initData() {
    }

    @Override
    public void initView() {
        AppUiUtil.initTitleLayout("头像", this, true, null);
        mRlPhoto.setOnClickListener(this);
        String headImgTime = SettingPreferences.getInstance().getHeadImgTime();
        // The stored head image time is appended as a nowtime parameter. Each new value therefore
        // yields a different URL, so a picture cached under the previous URL is not reused.
        String headImgUrl = MajorEx.getHeadPic() + "&nowtime=" + headImgTime;

        ImageLoader.getInstance().loadImage(headImgUrl, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String s, View view) {
                // These callbacks arrive after asynchronous loading, possibly after the bound
                // views were cleared to null, hence the null checks in each one.
                if(mPbPhoto!=null) mPbPhoto.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadingFailed(String s, View view, FailReason failReason) {
                if(mPbPhoto!=null) mPbPhoto.setVisibility(View.GONE);
                // A failed load shows the bundled default portrait rather than leaving the view
                // empty.
                if (mIvPhotShow != null)
                    mIvPhotShow.setImageResource(R.drawable.login_ic_head_portrait);
            }

            @Override
            public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                if(mPbPhoto!=null) mPbPhoto.setVisibility(View.GONE);
                if (mIvPhotShow != null) {
                    // getBigPic may give null, in which case whatever the ImageView already shows
                    // stays in place.
                    BitmapDrawable picBig = CameraBitmapUtils.getBigPic(bitmap, PhotoActivity.this);
                    if (picBig != null) {
                        mIvPhotShow.setImageDrawable(picBig);
                    }

                }
            }

            @Override
            public void onLoadingCancelled(String s, View view) {

            }
        });
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void onClick(View v) {
        // Any click closes the activity; the photo area is the only view given this listener here.
        finish();
    }
}
