/*
 * Runs one pick at a time across activity results. toCamera or toGallery starts an external
 * screen, and onActivityResult turns its result into a file for onPicked. onPicked either launches
 * the crop screen, whose result comes back through onActivityResult, or goes straight to compress,
 * which ends in deliver. The camera and crop target files live in fields between the launch and
 * the result, so starting a second pick before the first returns replaces them. Compression above
 * the size limit runs on a worker thread and posts back through a main-looper Handler before
 * delivering.
 */
package com.lanlatro.epark.trinity.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

/**
 * 拍照或从相册选择一张照片，可选裁剪与按文件大小压缩，结果文件交给 {@link Callback}。
 * <p>
 * The selector reads crop and compression settings from its builder each time a picture is
 * taken, so builder changes made after {@link Builder#build()} still apply. The host activity
 * must pass its results to {@link #onActivityResult}.
 * Camera and crop outputs are written under the cache dir's img/ and shared through the app's
 * FileProvider {@code <package>.fileprovider}.
 */
public class PhotoSelector2 {

    /**
     * These codes route results in onActivityResult; a host request that uses the same value would
     * be handled by this selector as one of its own screens.
     */
    private static final int REQUEST_CODE_CAMERA = 0x5C01;
    private static final int REQUEST_CODE_GALLERY = 0x5C02;
    private static final int REQUEST_CODE_CROP = 0x5C03;

    private final Builder mBuilder;
    /**
     * Set by toCamera before launching so the camera result knows where the picture was written;
     * null after a failed launch, so a later camera result is ignored.
     */
    private File mCameraFile;
    /**
     * Set by startCrop before launching and read when the crop result arrives; cleared on every
     * failed crop start.
     */
    private File mCropFile;
    /**
     * Lets the worker thread in compress hand its result back to the main thread before callbacks
     * run.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public interface Callback {
        /**
         * 开始压缩
         */
        void onCompressStart(File file);

        /**
         * 压缩结束
         */
        void onCompressComplete(File file, File compressFile);

        /**
         * 最终图片
         *
         * @return true when the caller took the picture
         */
        boolean onImageResult(File file);
    }

    /**
     * Defaults: crop off and compressFileSize 0, so a plain build() delivers the picked file
     * unchanged; aspect 1:1, and output size 0x0 means no fixed crop output is requested.
     */
    public static class Builder {
        private final Activity activity;
        private final Callback callback;
        private boolean crop;
        private int compressFileSize;
        private int cropOutputX;
        private int cropOutputY;
        private int cropAspectX = 1;
        private int cropAspectY = 1;

        public Builder(Activity activity, Callback callback) {
            this.activity = activity;
            this.callback = callback;
        }

        public void setCrop(boolean crop) {
            this.crop = crop;
        }

        /**
         * @param compressFileSize largest file size in bytes; 0 or less turns compression off
         */
        public void setCompressFileSize(int compressFileSize) {
            this.compressFileSize = compressFileSize;
        }

        public void setCropOutput(int x, int y) {
            this.cropOutputX = x;
            this.cropOutputY = y;
        }

        public void setCropAspect(int x, int y) {
            this.cropAspectX = x;
            this.cropAspectY = y;
        }

        public PhotoSelector2 build() {
            return new PhotoSelector2(this);
        }
    }

    private PhotoSelector2(Builder builder) {
        mBuilder = builder;
    }

    private Activity getActivity() {
        return mBuilder.activity;
    }

    /**
     * Falls back to the internal cache when getExternalCacheDir returns null. Only the directory
     * is created, not the file; the name is prefix, underscore and current millis, e.g.
     * camera_<millis>.jpg.
     */
    private File newImageFile(String prefix) {
        Context context = getActivity();
        File base = context.getExternalCacheDir();
        if (base == null) {
            base = context.getCacheDir();
        }
        File dir = new File(base, "img");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, prefix + "_" + System.currentTimeMillis() + ".jpg");
    }

    /**
     * @return null when the file cannot be shared (no provider covers it)
     */
    private Uri toUri(File file) {
        Context context = getActivity();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
            } catch (IllegalArgumentException e) {
                return null;
            }
        }
        return Uri.fromFile(file);
    }

    /**
     * 拍照
     */
    public void toCamera() {
        mCameraFile = newImageFile("camera");
        Uri output = toUri(mCameraFile);
        if (output == null) {
            mCameraFile = null;
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        // The camera app writes into a content Uri it does not own, so it needs the write grant.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        try {
            getActivity().startActivityForResult(intent, REQUEST_CODE_CAMERA);
        } catch (ActivityNotFoundException e) {
            // With no camera app nothing is launched and no callback ever runs.
            mCameraFile = null;
        }
    }

    /**
     * 从相册选择
     */
    public void toGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // setDataAndType keeps the same Uri and adds the image MIME type to the pick request.
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        try {
            // A missing gallery app ends the pick silently.
            getActivity().startActivityForResult(intent, REQUEST_CODE_GALLERY);
        } catch (ActivityNotFoundException ignored) {
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed screens end the pick with no callback at all.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_CODE_CAMERA:
                // A camera app may report OK without writing anything, so a missing or empty file
                // is dropped.
                if (mCameraFile != null && mCameraFile.exists() && mCameraFile.length() > 0) {
                    onPicked(mCameraFile);
                }
                break;
            case REQUEST_CODE_GALLERY:
                if (data != null && data.getData() != null) {
                    // The gallery answers with a content Uri; a null path from
                    // GalleryManager.getPath ends the pick without a callback.
                    String path = GalleryManager.getPath(getActivity(), data.getData());
                    if (path != null) {
                        onPicked(new File(path));
                    }
                }
                break;
            case REQUEST_CODE_CROP:
                if (mCropFile != null && mCropFile.exists() && mCropFile.length() > 0) {
                    // Crop output goes straight to compress, skipping onPicked, so a cropped
                    // picture is never sent to crop again.
                    compress(mCropFile);
                }
                break;
        }
    }

    private void onPicked(File file) {
        // If cropping is on but startCrop returns false, control falls through and the uncropped
        // file is compressed.
        if (mBuilder.crop && startCrop(file)) {
            return;
        }
        compress(file);
    }

    /**
     * @return false when no crop screen is available; the picture is then used uncropped
     */
    private boolean startCrop(File source) {
        mCropFile = newImageFile("crop");
        Uri input = toUri(source);
        Uri output = toUri(mCropFile);
        if (input == null || output == null) {
            mCropFile = null;
            return false;
        }
        // This action is not a public SDK constant, so resolveActivity below checks that some app
        // handles it before launching.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(input, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", mBuilder.cropAspectX);
        intent.putExtra("aspectY", mBuilder.cropAspectY);
        // Output size is sent only when both sides are positive; otherwise the crop app chooses
        // it.
        if (mBuilder.cropOutputX > 0 && mBuilder.cropOutputY > 0) {
            intent.putExtra("outputX", mBuilder.cropOutputX);
            intent.putExtra("outputY", mBuilder.cropOutputY);
        }
        intent.putExtra("scale", true);
        // With return-data false and EXTRA_OUTPUT, the crop result is read from mCropFile rather
        // than from a bitmap in the result Intent.
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        if (intent.resolveActivity(getActivity().getPackageManager()) == null) {
            mCropFile = null;
            return false;
        }
        try {
            getActivity().startActivityForResult(intent, REQUEST_CODE_CROP);
            return true;
        } catch (ActivityNotFoundException e) {
            mCropFile = null;
            return false;
        }
    }

    /**
     * Files above the size limit are scaled and re-encoded on a worker thread; the result comes
     * back on the main thread.
     */
    private void compress(final File file) {
        // Example: limit 204800 and a 150000-byte file delivers the file as is; a 3000000-byte
        // file is compressed. A limit of 0 or less always delivers directly.
        final int limit = mBuilder.compressFileSize;
        if (limit <= 0 || file.length() <= limit) {
            deliver(file);
            return;
        }
        final Callback callback = mBuilder.callback;
        // onCompressStart runs on the calling thread before the worker starts, onCompressComplete
        // later on the main thread.
        if (callback != null) callback.onCompressStart(file);
        new Thread(new Runnable() {
            @Override
            public void run() {
                final File out = compressToSize(file, limit);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) callback.onCompressComplete(file, out);
                        // compressToSize returns null on failure; onCompressComplete then receives
                        // null and the original file is delivered.
                        deliver(out != null ? out : file);
                    }
                });
            }
        }).start();
    }

    /**
     * Halves the decode size until the longest side is at most 1920 px, then lowers JPEG quality
     * from 90 in steps of 10 down to 10 until the bytes fit. Example: 4000x3000 gives 4000, 2000,
     * then 1000 at inSampleSize 4, so a 1000x750 bitmap is encoded. If quality 10 still exceeds
     * the limit, that output is written anyway.
     */
    private File compressToSize(File file, int limit) {
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            // The bounds-only pass reads the dimensions without allocating pixels, so the sample
            // size is chosen before the real decode.
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getAbsolutePath(), bounds);
            int longest = Math.max(bounds.outWidth, bounds.outHeight);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            while (longest / options.inSampleSize > 1920) {
                options.inSampleSize *= 2;
            }
            Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
            if (bitmap == null) return null;
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            int quality = 90;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
            while (bytes.size() > limit && quality > 10) {
                quality -= 10;
                bytes.reset();
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
            }
            bitmap.recycle();
            File out = newImageFile("compress");
            FileOutputStream fos = new FileOutputStream(out);
            try {
                bytes.writeTo(fos);
            } finally {
                fos.close();
            }
            return out;
        } catch (Exception e) {
            // Any failure, including a write error, yields null so compress falls back to the
            // original file.
            return null;
        }
    }

    private void deliver(File file) {
        // The boolean returned by onImageResult is not used here.
        if (mBuilder.callback != null) {
            mBuilder.callback.onImageResult(file);
        }
    }
}
