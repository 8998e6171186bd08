/*
 * Stores bitmaps as JPEG files in an img folder inside the app's cache. It also shrinks image
 * files by power-of-two sampling before saving them again, and scales a bitmap up to the screen
 * width. Both public savers go through save, which names each file with the current time in
 * milliseconds. save returns the absolute path, or null when writing fails; the shrink method
 * turns that null into an empty string.
 */
package com.lanlatro.epark.util.camera;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;

import com.lanlatro.epark.ParkApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 拍照、相册图片的保存、压缩与缩放
 */
public class CameraBitmapUtils {

    private static File getPicDir() {
        File dir = ParkApplication.getInstance().getExternalCacheDir();
        // The external cache can be null when shared storage is unavailable, so the internal cache
        // folder is used instead. The img folder is created on first use.
        if (dir == null) dir = ParkApplication.getInstance().getCacheDir();
        File picDir = new File(dir, "img");
        if (!picDir.exists()) picDir.mkdirs();
        return picDir;
    }

    /**
     * Writes the bitmap at the given JPEG quality (0 to 100) into a new file in the picture
     * folder. The finally block closes the stream on both the success and the failure path.
     */
    private static String save(Bitmap bitmap, String name, int quality) {
        File file = new File(getPicDir(), name);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            out.flush();
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * 图片保存到本地
     *
     * @return 文件路径，失败为null
     */
    public static String savePicToLocal(Bitmap bitmap) {
        if (bitmap == null) return null;
        return save(bitmap, "pic_" + System.currentTimeMillis() + ".jpg", 100);
    }

    /**
     * 按最大宽高压缩图片文件
     *
     * @param isDelete 是否删除原文件
     * @return 压缩后的文件路径，失败为""
     */
    public static String getBitmapByFile(String path, int maxWidth, int maxHeight, boolean isDelete) {
        if (path == null || !new File(path).exists()) return "";
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode only fills in outWidth and outHeight; it allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // The sample doubles until both sides fit. For example, a 4000x3000 file with limits of
        // 1000x1000 goes to 2000x1500, then 1000x750, so sample ends at 4.
        while (options.outWidth / sample > maxWidth || options.outHeight / sample > maxHeight) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) return "";
        String result = save(bitmap, "compress_" + System.currentTimeMillis() + ".jpg", 80);
        bitmap.recycle();
        // The source file is deleted only after the compressed copy has been written.
        if (isDelete && result != null) new File(path).delete();
        return result == null ? "" : result;
    }

    /**
     * 图片按屏幕宽度等比放大（查看大图）
     */
    public static BitmapDrawable getBigPic(Bitmap bitmap, Activity activity) {
        if (bitmap == null || bitmap.getWidth() <= 0) return null;
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        int width = metrics.widthPixels;
        // The height keeps the aspect ratio, and the long product keeps the multiplication from
        // overflowing int. For example, a 1080 px screen width on an 800x1200 bitmap gives a
        // height of 1620.
        int height = (int) ((long) bitmap.getHeight() * width / bitmap.getWidth());
        if (height <= 0) return null;
        return new BitmapDrawable(activity.getResources(), Bitmap.createScaledBitmap(bitmap, width, height, true));
    }

    /**
     * 相册中的一张照片
     */
    public static class AlbumPhoto {
        private String imageId;
        private String imagePath;

        public void setImageId(String imageId) {
            this.imageId = imageId;
        }

        public String getImagePath() {
            return imagePath;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }
    }
}
