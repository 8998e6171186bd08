/*
 * Shows a bottom menu offering camera, gallery or cancel, requests storage and camera permissions,
 * then opens one of two photo selectors and passes the resulting file, with the tag given to show,
 * to the caller's Callback. The useSelector2 flag records which selector the last camera or
 * gallery call used, so the permission listener can open the same one once permissions arrive.
 * Both selectors are built lazily on first use. The host activity must forward onActivityResult
 * and onRequestPermissionsResult here for results and permission answers to arrive. While a
 * selector compresses, the view shows a loading indicator.
 */
package com.lanlatro.epark.trinity.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.helper.mvp.functionutil.BottomPopViewUtil;
import com.lanlatro.epark.publics.helper.mvp.functionutil.utilimpl.BottomPopViewUtilImpl;
import com.lanlatro.epark.publics.interfaces.IView;
import com.lanlatro.epark.util.AppUiUtil;
import com.mehayou.photoselector.PhotoSelector;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 上传照片，拍照与相册选择
 */


public class ImageUploadUtils implements PhotoSelector.Callback, BottomPopViewUtil.CallBack, PhotoSelector2.Callback {
    private IView mView;
    private Activity activity;
    private Callback callback;
    private BottomPopViewUtilImpl mUtilBottomPop;
    /**
     * These request codes tell camera and gallery permission requests apart in the permission
     * listener.
     */
    private final int REQUEST_CODE_BY_CAMERA = 71;
    private final int REQUEST_CODE_BY_GALLERY = 72;
    private PermissionManager mPermissionManager;
    private PhotoSelector mPhotoSelector;
    private PhotoSelector2 mPhotoSelector2;
    /**
     * True when the last camera or gallery call came through the show2 path; the permission
     * listener reads it to choose between the two selectors.
     */
    private boolean useSelector2 = false;

    /**
     * 压缩照片文件大小
     */
    private int compressFileSize;
    private int cropAspectX = 1;
    private int cropAspectY = 1;
    private int cropOutputX = 0;
    private int cropOutputY = 0;
    /**
     * Crop settings reach a builder only when this is true at the moment that selector is first
     * built.
     */
    private boolean isCrop = false;


    /**
     * The same object serves as the view for loading indicators and as the activity on which the
     * menu, selectors and permission manager are built.
     */
    public ImageUploadUtils(BasisActivity view, Callback callback) {
        this.mView = view;
        activity = view;
        this.callback = callback;
    }

    public Activity getActivity() {
        return activity;
    }

    public void show() {
        show(null);
    }

    /**
     * This caller-supplied value is handed back with the image result and cleared after each
     * result.
     */
    private Object tag;

    /**
     * The menu is built once, and show2 uses the same field, so whichever of show or show2 runs
     * first fixes which handler receives taps for the life of this object. The tag is stored after
     * the menu is shown and replaces any earlier tag.
     */
    public void show(final Object tag1) {
        if (null == mUtilBottomPop) {
            List<String> data = new ArrayList<>();
            data.add("相机拍照");
            data.add("从相册获取");
            data.add("取消");
            mUtilBottomPop = new BottomPopViewUtilImpl(getActivity(), data);
            mUtilBottomPop.setCallBack(this);
        }
        hideSoftInputFromWindow();
        mUtilBottomPop.showBottomPop();
        tag = tag1;
    }

    /**
     * Shows the same menu as show, but taps go to toCamera2 and toGallery2, which use the second
     * selector.
     */
    public void show2(final Object tag1) {
        if (null == mUtilBottomPop) {
            List<String> data = new ArrayList<>();
            data.add("相机拍照");
            data.add("从相册获取");
            data.add("取消");
            mUtilBottomPop = new BottomPopViewUtilImpl(getActivity(), data);
            mUtilBottomPop.setCallBack(new BottomPopViewUtil.CallBack() {
                @Override
                public void onClickItem(Object obj, int position) {
                    // Position 2 (cancel), like any other value, only hides the menu.
                    switch (position) {
                        case 0:
                            toCamera2();
                            break;
                        case 1:
                            toGallery2();
                            break;
                        default:
                            if (null != mUtilBottomPop)
                                mUtilBottomPop.hideBottomPop();
                            break;
                    }
                }
            });
        }
        hideSoftInputFromWindow();
        mUtilBottomPop.showBottomPop();
        tag = tag1;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    private void hideSoftInputFromWindow() {
        AppUiUtil.hideKeyBoard(getActivity());
    }

    @Override
    public void onClickItem(Object obj, int position) {
        // Menu positions 0 and 1 map to camera and gallery; any other position just hides the
        // menu.
        switch (position) {
            case 0:
                toCamera();
                break;
            case 1:
                toGallery();
                break;
            default:
                if (null != mUtilBottomPop)
                    mUtilBottomPop.hideBottomPop();
                break;
        }
    }

    /**
     * 设置压缩，并设置文件大小
     * @param compressFileSize 大于0 则才会启动压缩
     */
    public void setCompressFileSize(int compressFileSize) {
        this.compressFileSize = compressFileSize;
    }

    /**
     * 相机拍照，先申请所需权限
     */

    public void toCamera() {
        // The flag is set before the permission request. When requestPermissions returns false,
        // the permission listener opens the selector later and reads this flag to choose it.
        useSelector2 = false;
        if (getPermissionManager().requestPermissions(REQUEST_CODE_BY_CAMERA,
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA})) {

            getImageUploader().toCamera();

        }
    }

    /**
     * 相机拍照，先申请所需权限
     */
    public void toCamera2() {
        useSelector2 = true;
        if (getPermissionManager().requestPermissions(REQUEST_CODE_BY_CAMERA,
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA})) {

            getImageUploader2().toCamera();

        }
    }

    /**
     * 从相册选择照片，先申请所需权限
     */
    public void toGallery() {
        useSelector2 = false;
        // The gallery request asks only for the two storage permissions; the camera requests also
        // ask for CAMERA.
        if (getPermissionManager().requestPermissions(REQUEST_CODE_BY_GALLERY,
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})) {

            getImageUploader().toGallery();

        }
    }


    /**
     * 从相册选择照片，先申请所需权限
     */
    public void toGallery2() {
        useSelector2 = true;
        if (getPermissionManager().requestPermissions(REQUEST_CODE_BY_GALLERY,
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})) {

            getImageUploader2().toGallery();

        }
    }

    /**
     * Builds the first selector once. Compress and crop settings changed after that are not passed
     * to it.
     */
    private PhotoSelector getImageUploader() {
        if (null == mPhotoSelector) {
            PhotoSelector.Builder builder = new PhotoSelector.Builder(getActivity(), this);
            // A size of zero or less leaves compression at the builder's default.
            if (compressFileSize>0) {
                builder.setCompressFileSize(compressFileSize);
            }

            if (isCrop) {
                builder.setCrop(isCrop);
                builder.setCropOutput(cropOutputX, cropOutputY);
                builder.setCropAspect(cropAspectX, cropAspectY);
            }

            mPhotoSelector = builder.build();
        }

        return mPhotoSelector;
    }

    public boolean isCrop() {
        return isCrop;
    }

    public void setCrop(boolean crop) {
        isCrop = crop;
    }

    public int getCropAspectX() {
        return cropAspectX;
    }

    public void setCropAspectX(int cropAspectX) {
        this.cropAspectX = cropAspectX;
    }

    public int getCropAspectY() {
        return cropAspectY;
    }

    public void setCropAspectY(int cropAspectY) {
        this.cropAspectY = cropAspectY;
    }

    public int getCropOutputX() {
        return cropOutputX;
    }

    public void setCropOutputX(int cropOutputX) {
        this.cropOutputX = cropOutputX;
    }

    public int getCropOutputY() {
        return cropOutputY;
    }

    public void setCropOutputY(int cropOutputY) {
        this.cropOutputY = cropOutputY;
    }

    PhotoSelector2.Builder builder;

    /**
     * The builder is kept in a field. setCrop is applied to it again on every call, while compress
     * size, crop output and aspect are taken only at first build.
     */
    private PhotoSelector2 getImageUploader2() {

        if (null == mPhotoSelector2) {
           builder= new PhotoSelector2.Builder(getActivity(), this);
            if (compressFileSize>0) {
                builder.setCompressFileSize(compressFileSize);
            }

            if (isCrop) {
                builder.setCrop(isCrop);
                builder.setCropOutput(cropOutputX, cropOutputY);
                builder.setCropAspect(cropAspectX, cropAspectY);
            }

            mPhotoSelector2 = builder.build();
        }
        builder.setCrop(isCrop);
        return mPhotoSelector2;
    }


    /**
     * Each selector that has been created receives every result; requestCode is not filtered here.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (mPhotoSelector != null)
        getImageUploader().onActivityResult(requestCode, resultCode, data);

        if (mPhotoSelector2 != null)
            getImageUploader2().onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Either selector can call this; the loading indicator stays until onCompressComplete
     * dismisses it.
     */
    @Override
    public void onCompressStart(File file) {
        if (null != mView)
            mView.showLoading();

    }

    @Override
    public void onCompressComplete(File file, File compressFile) {

        if (null != mView)
            mView.dismissLoading();

    }

    @Override
    public boolean onImageResult(File file) {
        // With no callback the result counts as not handled, and false goes back to the selector.
        // The tag becomes null either way, so later results carry null unless show or setTag sets
        // a new one.
        boolean isHandle = callback != null && callback.onResult(tag, file);
        tag = null;
        return isHandle;
    }

    /**
     * Receives the tag given to show or setTag and the chosen image file; its return value is what
     * onImageResult returns.
     */
    public interface Callback {
        boolean onResult(Object tag1, File file);
    }

    private PermissionManager getPermissionManager() {

        // Built once. A null failure list is taken as all permissions granted, and the request
        // code together with useSelector2 picks which selector action runs; if any permission
        // fails, nothing is opened.
        if (mPermissionManager == null)
            mPermissionManager = new PermissionManager(getActivity(), new PermissionManager.OnPermissionResultListener() {
                @Override
                public boolean onPermissionResult(int requestCode, List<String> failPermissions) {
                    if (failPermissions == null) {
                        if (requestCode == REQUEST_CODE_BY_CAMERA) {
                            if (useSelector2) getImageUploader2().toCamera(); else getImageUploader().toCamera();
                        } else if (requestCode == REQUEST_CODE_BY_GALLERY) {
                            if (useSelector2) getImageUploader2().toGallery(); else getImageUploader().toGallery();
                        }
                    }

                    // The listener returns true in every case.
                    return true;
                }
            });

        return mPermissionManager;
    }


    /**
     * Forwards only after a permission request has created the manager; before that, the call is
     * ignored.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (mPermissionManager != null)
            mPermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
