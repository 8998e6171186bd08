/*
 * Decodes an image file scaled down by a power of two until neither side exceeds 1024 pixels.
 */
package com.lanlatro.epark.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * 相册图片识别前的解码（缩小到识别够用的尺寸）
 */
public class PhotoScanUtil {

    private static final int MAX_SIZE = 1024;

    public static Bitmap getBitmapByFile(String path) {
        if (path == null) return null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // The first decode only reads the dimensions into options, with no pixel memory allocated.
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Doubles the sample until both sides fit. A 4000×3000 image gives 2000×1500 at 2 and
        // 1000×750 at 4, so the sample is 4.
        while (options.outWidth / sample > MAX_SIZE || options.outHeight / sample > MAX_SIZE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}
