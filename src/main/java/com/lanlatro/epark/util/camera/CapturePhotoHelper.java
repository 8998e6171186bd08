/*
 * Launches the system camera to shoot into a timestamped JPEG in a given folder and remembers that
 * file. When request code 100 comes back in onActivityResult, the caller reads the photo through
 * getPhoto. getPhoto returns null until capture has run.
 */
package com.lanlatro.epark.util.camera;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * 拍照：照片写入指定目录，结果以请求码100返回调用页
 */
public class CapturePhotoHelper {

    public static final int CAPTURE_PHOTO_REQUEST_CODE = 100;

    private final Activity mActivity;
    private final File mPhotoDir;
    private File mPhoto;

    public CapturePhotoHelper(Activity activity, File photoDir) {
        mActivity = activity;
        mPhotoDir = photoDir;
    }

    public void capture() {
        if (!mPhotoDir.exists()) mPhotoDir.mkdirs();
        // Each call replaces the previous file reference, so getPhoto always points at the latest
        // capture.
        mPhoto = new File(mPhotoDir, "capture_" + System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, getOutputUri(mPhoto));
        // Grants the camera app write access to the content URI that FileProvider returned.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        try {
            mActivity.startActivityForResult(intent, CAPTURE_PHOTO_REQUEST_CODE);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 交给相机的写入地址：经本应用的FileProvider（authority为包名+".fileprovider"）共享；
     * 没有注册该provider时用文件地址
     */
    private Uri getOutputUri(File file) {
        try {
            return FileProvider.getUriForFile(mActivity, mActivity.getPackageName() + ".fileprovider", file);
        } catch (IllegalArgumentException | NullPointerException e) {
            return Uri.fromFile(file);
        }
    }

    /**
     * 本次拍照的照片文件
     */
    public File getPhoto() {
        return mPhoto;
    }
}
