/*
 * Turns an image file into a square avatar in three steps: a sampled decode sized from the file's
 * bounds, rotation by its EXIF tag, then a centred square cut and downscale. initData stores the
 * path and initView reads it, so initData must have run first. mCropBitmap is the only state
 * shared between the preview and the save. On confirm, the bitmap is written to a new file under
 * the cache folder before the result is set.
 */
package com.lanlatro.epark.mine.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.util.AppUiUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 头像裁剪：把 "path" 指向的图片（按拍摄方向摆正）裁成居中的正方形并预览，确认后保存为png，
 * 以 RESULT_OK 返回，结果路径在 "path" 中；返回键或取消则 RESULT_CANCELED
 */
public class ImageFilterCropActivity extends BasisActivity implements View.OnClickListener {

    /**
     * 裁剪结果的最大边长（px）
     */
    private static final int CROP_SIZE = 480;
    /**
     * 读入原图时的最大边长（px），避免大图占用过多内存
     */
    private static final int MAX_DECODE_SIZE = 1280;

    private ImageView mIvCrop;
    /**
     * Null or empty sends initView straight to the cancel branch.
     */
    private String mPath;
    /**
     * Set only when decoding succeeded; saveAndReturn does nothing while it is null.
     */
    private Bitmap mCropBitmap;

    @Override
    public int getLayoutId() {
        return R.layout.activity_image_filter_crop;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    protected void initData() {
        mPath = getIntent().getStringExtra("path");
    }

    @Override
    public void initView() {
        AppUiUtil.initTitleLayout("裁剪头像", this, this);
        mIvCrop = (ImageView) findViewById(R.id.iv_crop_image);
        findViewById(R.id.btn_crop_cancel).setOnClickListener(this);
        findViewById(R.id.btn_crop_ok).setOnClickListener(this);

        // An empty path skips decoding, and an unreadable file also decodes to null, so both cases
        // reach the same cancel branch.
        Bitmap source = TextUtils.isEmpty(mPath) ? null : decode(mPath);
        if (source == null) {
            showMsg("无效文件");
            setResult(RESULT_CANCELED);
            finish();
            // finish does not stop this method, so without the return cropCenterSquare would
            // receive null.
            return;
        }
        mCropBitmap = cropCenterSquare(source);
        mIvCrop.setImageBitmap(mCropBitmap);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_crop_ok) {
            saveAndReturn();
        } else if (id == R.id.back_btn || id == R.id.btn_crop_cancel) {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    private void saveAndReturn() {
        if (mCropBitmap == null) return;
        // getExternalCacheDir returns null when external storage is unavailable, so the internal
        // cache is used instead.
        File dir = new File(getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir(), "img");
        // mkdirs is tried only when the folder is missing; a failed create stops here before any
        // stream is opened.
        if (!dir.exists() && !dir.mkdirs()) {
            showMsg("图片保存失败，请稍后再操作");
            return;
        }
        // A millisecond timestamp gives each save a new name, so earlier crops are not
        // overwritten.
        File file = new File(dir, "crop_" + System.currentTimeMillis() + ".png");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // PNG is lossless, so the quality value 100 has no effect.
            mCropBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
            showMsg("图片保存失败，请稍后再操作");
            // Returning keeps the screen open so the user can retry; the finally block still
            // closes the stream.
            return;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
        // Reached only after the file was written and closed without an IOException.
        setResult(RESULT_OK, new Intent().putExtra("path", file.getAbsolutePath()));
        finish();
    }

    /**
     * 按采样率读入图片，并按EXIF方向旋转摆正
     */
    private static Bitmap decode(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This pass only fills outWidth and outHeight and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // A width or height that is not positive means BitmapFactory could not read the file as an
        // image.
        if (options.outWidth <= 0 || options.outHeight <= 0) return null;
        int sample = 1;
        // Doubles the sample until the longer side fits, e.g. for 4000x3000: 4000 > 1280, then
        // 2000 > 1280, then 1000 fits, so sample is 4 and the decoded bitmap is about 1000x750.
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_DECODE_SIZE) {
            sample *= 2;
        }
        // Fresh options leave inJustDecodeBounds false, so this decode returns real pixels.
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) return null;
        int degrees = readRotation(path);
        if (degrees != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(degrees);
            // Builds a rotated copy with filtering; for 90 or 270 degrees the width and height
            // swap.
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        return bitmap;
    }

    private static int readRotation(String path) {
        try {
            // A missing tag reads as NORMAL; flip and transpose values fall to the default and
            // return 0.
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            // If EXIF cannot be read, the bitmap is kept as decoded.
            return 0;
        }
    }

    /**
     * 取居中的正方形，边长超过 CROP_SIZE 时缩小
     */
    private static Bitmap cropCenterSquare(Bitmap source) {
        // Example 1000x750: size 750, x 125, y 0, and since 750 > 480 it is scaled to 480x480; a
        // 300x400 source gives size 300 at y 50 and is left unscaled.
        int size = Math.min(source.getWidth(), source.getHeight());
        int x = (source.getWidth() - size) / 2;
        int y = (source.getHeight() - size) / 2;
        Bitmap square = Bitmap.createBitmap(source, x, y, size, size);
        if (size > CROP_SIZE) {
            square = Bitmap.createScaledBitmap(square, CROP_SIZE, CROP_SIZE, true);
        }
        return square;
    }
}
