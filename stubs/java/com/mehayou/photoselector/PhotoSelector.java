/**
 * Stand-in for PhotoSelector (com.mehayou, before 1.0.1): takes a photo with the camera app or picks one from the
 * gallery, optionally crops it with the system crop screen and compresses it to a file size, and hands the file to
 * its Callback. The host activity forwards onActivityResult.
 */
package com.mehayou.photoselector;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class PhotoSelector {

    private static final int REQUEST_CAMERA = 0x5e01;
    private static final int REQUEST_GALLERY = 0x5e02;
    private static final int REQUEST_CROP = 0x5e03;

    private final Activity mActivity;
    private final Callback mCallback;
    private final int mCompressFileSize;
    private final boolean mCrop;
    private final int mCropOutputX;
    private final int mCropOutputY;
    private final int mCropAspectX;
    private final int mCropAspectY;

    private PhotoSelector(Builder builder) {
        mActivity = builder.activity;
        mCallback = builder.callback;
        mCompressFileSize = builder.compressFileSize;
        mCrop = builder.crop;
        mCropOutputX = builder.cropOutputX;
        mCropOutputY = builder.cropOutputY;
        mCropAspectX = builder.cropAspectX;
        mCropAspectY = builder.cropAspectY;
    }

    /** Opens the camera app; the photo comes back as its preview bitmap. */
    public void toCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            mActivity.startActivityForResult(intent, REQUEST_CAMERA);
        } catch (ActivityNotFoundException ignored) {
            // no camera app: nothing is selected
        }
    }

    /** Opens the gallery to pick one image. */
    public void toGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        try {
            mActivity.startActivityForResult(intent, REQUEST_GALLERY);
        } catch (ActivityNotFoundException ignored) {
            // no gallery app: nothing is selected
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        File file;
        switch (requestCode) {
            case REQUEST_CAMERA:
                file = saveBitmap(data.getExtras());
                break;
            case REQUEST_GALLERY:
                file = copyUri(data.getData());
                break;
            case REQUEST_CROP:
                file = saveBitmap(data.getExtras());
                if (file == null) {
                    file = copyUri(data.getData());
                }
                if (file != null) {
                    compressAndReturn(file);
                }
                return;
            default:
                return;
        }
        if (file == null) {
            return;
        }
        if (mCrop && startCrop(file)) {
            return;
        }
        compressAndReturn(file);
    }

    /** Starts the system crop screen; false when the device has none. */
    private boolean startCrop(File file) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(Uri.fromFile(file), "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", mCropAspectX);
        intent.putExtra("aspectY", mCropAspectY);
        if (mCropOutputX > 0 && mCropOutputY > 0) {
            intent.putExtra("outputX", mCropOutputX);
            intent.putExtra("outputY", mCropOutputY);
        }
        intent.putExtra("return-data", true);
        try {
            mActivity.startActivityForResult(intent, REQUEST_CROP);
            return true;
        } catch (ActivityNotFoundException | SecurityException e) {
            return false;
        }
    }

    private void compressAndReturn(File file) {
        File result = file;
        if (mCompressFileSize > 0 && file.length() > mCompressFileSize) {
            mCallback.onCompressStart(file);
            File compressed = compress(file);
            mCallback.onCompressComplete(file, compressed);
            if (compressed != null) {
                result = compressed;
            }
        }
        mCallback.onImageResult(result);
    }

    /** Re-encodes as JPEG at falling quality, then smaller sizes, until the file fits the size. */
    private File compress(File file) {
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        if (bitmap == null) {
            return null;
        }
        File out = newFile("compress");
        int quality = 90;
        try {
            while (true) {
                try (OutputStream os = new FileOutputStream(out)) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, quality, os);
                }
                if (out.length() <= mCompressFileSize) {
                    return out;
                }
                if (quality > 30) {
                    quality -= 10;
                } else if (bitmap.getWidth() > 16 && bitmap.getHeight() > 16) {
                    bitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() / 2, bitmap.getHeight() / 2, true);
                } else {
                    return out;
                }
            }
        } catch (IOException e) {
            return null;
        }
    }

    private File saveBitmap(Bundle extras) {
        Object data = extras == null ? null : extras.get("data");
        if (!(data instanceof Bitmap)) {
            return null;
        }
        File file = newFile("photo");
        try (OutputStream os = new FileOutputStream(file)) {
            ((Bitmap) data).compress(Bitmap.CompressFormat.JPEG, 100, os);
            return file;
        } catch (IOException e) {
            return null;
        }
    }

    private File copyUri(Uri uri) {
        if (uri == null) {
            return null;
        }
        File file = newFile("pick");
        try (InputStream in = mActivity.getContentResolver().openInputStream(uri);
             OutputStream os = new FileOutputStream(file)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                os.write(buffer, 0, n);
            }
            return file;
        } catch (IOException | SecurityException e) {
            return null;
        }
    }

    private File newFile(String prefix) {
        File dir = mActivity.getExternalCacheDir() != null ? mActivity.getExternalCacheDir() : mActivity.getCacheDir();
        return new File(dir, prefix + "_" + System.currentTimeMillis() + ".jpg");
    }

    public interface Callback {

        void onCompressStart(File file);

        void onCompressComplete(File file, File compressFile);

        /** @return whether the file was used */
        boolean onImageResult(File file);
    }

    public static class Builder {
        private final Activity activity;
        private final Callback callback;
        private int compressFileSize;
        private boolean crop;
        private int cropOutputX;
        private int cropOutputY;
        private int cropAspectX = 1;
        private int cropAspectY = 1;

        public Builder(Activity activity, Callback callback) {
            this.activity = activity;
            this.callback = callback;
        }

        /** Files larger than this many bytes are compressed to fit it. */
        public Builder setCompressFileSize(int size) {
            this.compressFileSize = size;
            return this;
        }

        public Builder setCrop(boolean crop) {
            this.crop = crop;
            return this;
        }

        public Builder setCropOutput(int x, int y) {
            this.cropOutputX = x;
            this.cropOutputY = y;
            return this;
        }

        public Builder setCropAspect(int x, int y) {
            this.cropAspectX = x;
            this.cropAspectY = y;
            return this;
        }

        public PhotoSelector build() {
            return new PhotoSelector(this);
        }
    }
}
