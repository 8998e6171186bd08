/*
 * Collects photos of both sides of the driving licence for plate certification and submits them
 * through AuthenticationPresenter. A tap on either image slot checks camera and storage
 * permissions, showing an explanation dialog first if they are missing, then opens the picker via
 * the generated permissions dispatcher. The picked file comes back through onResult, where the tag
 * chooses which slot's file field is set. The submit button stays disabled until both files exist.
 * A successful upload shows a review dialog that closes the screen, and the BindCarInfo from the
 * "info" extra is sent with each upload.
 */
package com.lanlatro.epark.trinity.home.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.lanlatro.epark.R;
import com.lanlatro.epark.http.mode.trinity.BindCarInfo;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.helper.PubDialogHelper;
import com.lanlatro.epark.trinity.home.interfaces.AuthenticationContract;
import com.lanlatro.epark.trinity.home.model.AuthenticationModel;
import com.lanlatro.epark.trinity.home.presenter.AuthenticationPresenter;
import com.lanlatro.epark.trinity.image.Glider;
import com.lanlatro.epark.trinity.image.ImageGlider;
import com.lanlatro.epark.trinity.utils.ImageUploadUtils;
import com.lanlatro.epark.util.AppUiUtil;

import java.io.File;
import java.text.SimpleDateFormat;

import permissions.dispatcher.PermissionUtils;

public class CertificationActivity extends BasisActivity<AuthenticationPresenter> implements ImageUploadUtils.Callback, AuthenticationContract.IViewSub {
    /**
     * Starts this screen with the car info as the "info" extra that initData reads back.
     */
    public static void to(Context context, BindCarInfo info) {
        Intent intent = new Intent(context, CertificationActivity.class);
        intent.putExtra("info", info);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.certification_layout;
    }

    @Override
    public void initPresenter() {
        mPresenter = new AuthenticationPresenter(this, this, new AuthenticationModel());

    }

    Button submit;
    ImageView image1;
    ImageView image2;
    LinearLayout imagelayout1;
    LinearLayout imagelayout2;
    private BindCarInfo info;

    @Override
    protected void initData() {
        info = (BindCarInfo) getIntent().getSerializableExtra("info");
    }

    @Override
    public void initView() {
        AppUiUtil.initTitleLayout("车牌认证", this, null);
        initcamera();
        setSubBtnBg();
    }
    /**
     * 300 matches the kilobyte count passed as the compress size in initcamera.
     */
    public static final int MaxSize = 300;

    private ImageUploadUtils mImageUploadUtils;
    /**
     * The tag set here is the ImageView that onResult later casts and switches on to decide which
     * file field receives the picked file.
     */
    void showcamera(View view) {
        mImageUploadUtils.setTag(view);
        mImageUploadUtils.show2(view);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mImageUploadUtils != null) mImageUploadUtils.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Lets the generated dispatcher decide whether to run showcamera after the system
        // permission dialog returns.
        CertificationActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Crops to a 654 by 368 aspect ratio, and 300 * 1024 gives a compress target of 307200 bytes.
     */
    private void initcamera() {
        mImageUploadUtils = new ImageUploadUtils(this, this);
        mImageUploadUtils.setCrop(true);
        mImageUploadUtils.setCompressFileSize(300 * 1024);
        mImageUploadUtils.setCropAspectX(654);
        mImageUploadUtils.setCropAspectY(368);
    }

    private File imagefile1;
    private File imagefile2;
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * A null file still overwrites the slot's file field, which can disable submit again through
     * setSubBtnBg.
     */
    @Override
    public boolean onResult(Object tag, File file) {
        ImageView view = (ImageView) tag;
        switch (view.getId()) {
            case R.id.image1:
                imagefile1 = file;
                break;
            case R.id.image2:
                imagefile2 = file;
        }

        // The image is loaded into the tapped view only for a non-null file; both listener methods
        // return false, so the loader still places the image normally.
        if (file != null) {
            ((ImageGlider) Glider.with(view, file).listener(new RequestListener<File, GlideDrawable>() {
                @Override
                public boolean onException(Exception e, File model, Target<GlideDrawable> target, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onResourceReady(GlideDrawable resource, File model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                    return false;
                }
            })).into();
        }
        setSubBtnBg();
        return false;
    }


    /**
     * 显示选择弹框
     */
    public void getpermessionByDialog(View view){
        showSelectDialog("为后台人员确认车辆及所属车主信息，需要上传行驶证正反面图片，上传图片需要获取您的相机与存储权限", new PubDialogHelper.PubDialogListener() {
            @Override
            public void callBack() {
                CertificationActivityPermissionsDispatcher.showcameraWithCheck(CertificationActivity.this, view);
            }
        }, new PubDialogHelper.PubDialogListener() {
            @Override
            public void callBack() {
            }
        },false,"确定","取消");
    }


    @Override
    public void onAuthenticationSuccess() {
        showOnlyMsgDialog("证件审核中，请您耐心等待~", "车牌认证审核", new PubDialogHelper.PubDialogListener() {
            @Override
            public void callBack() {
                finish();
            }
        }, false);


    }

    @Override
    public void onAuthenticationFail() {

    }

    /**
     * image1 and imagelayout1 share one case, as do image2 and imagelayout2, so tapping the slot
     * or its container picks for the same slot.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image1:
            case R.id.imagelayout1:

                // Both CAMERA and READ_EXTERNAL_STORAGE must already be granted to skip the
                // explanation dialog.
                if (!PermissionUtils.hasSelfPermissions(this, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    getpermessionByDialog(image1);
                } else {
                    CertificationActivityPermissionsDispatcher.showcameraWithCheck(this, image1);
                }

                break;

            case R.id.image2:
            case R.id.imagelayout2:
                if (!PermissionUtils.hasSelfPermissions(this, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    getpermessionByDialog(image2);
                } else {
                    CertificationActivityPermissionsDispatcher.showcameraWithCheck(this, image2);
                }

                break;
            case R.id.submit:
                // Each side is uploaded in its own call, with index 1 for the first image and 2
                // for the second; submit is only enabled once both file fields are set.
                mPresenter.uploadPic(imagefile1.getPath(), info, 1);
                mPresenter.uploadPic(imagefile2.getPath(), info, 2);
                break;
        }
    }

    /**
     * Submit is half-transparent and disabled unless both image files are set, and fully opaque
     * and enabled once they are.
     */
    private void setSubBtnBg() {
        if (imagefile1 != null && imagefile2 != null)

        {
            submit.setAlpha(1f);
            submit.setEnabled(true);
        } else {
            submit.setAlpha(0.5f);
            submit.setEnabled(false);
        }
    }

    /**
     * Shows a message telling the user to enable the refused permissions in system settings.
     */
    public void RefusedPession(){
        /**
        * 拒绝权限
        */
        showMsg("您已拒绝权限，请在设置中手动开启");
    }
}
