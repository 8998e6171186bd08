/*
 * Shows a titled page whose one action, getpic, opens the system picker for images in external
 * storage and asks for the result under SELECT_PHOTOS.
 */
package com.lanlatro.epark.merchant.ui.activity;

import android.content.Intent;
import android.provider.MediaStore;

import com.lanlatro.epark.R;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.util.AppUiUtil;

/**
 * 共享单车。读写权限由PersonalInfoActivityPermissionsDispatcher.gotoPicWithCheckShare检查，
 * 有权限时从相册选图（getpic）。
 */
public class ShareBikeActivity extends BasisActivity {

    /**
     * Request code of the album picker.
     */
    public static final int SELECT_PHOTOS = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_share_bike;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void initView() {
        AppUiUtil.initTitleLayout("共享单车", this, null);
    }

    /**
     * 打开相册选图
     */
    public void getpic() {
        // The choice comes back to onActivityResult with request code SELECT_PHOTOS (1), and the
        // picked image's content URI is in the returned Intent's data.
        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), SELECT_PHOTOS);
    }
}
