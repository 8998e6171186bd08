/*
 * Loads an image through the Universal Image Loader singleton, using the options from
 * AppFunctionUtil. It initializes the loader first when the app has not done so.
 */
package com.lanlatro.epark.util;

import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * 图片下载（universal-image-loader，未初始化时先初始化）
 */
public class ImageLoaderUtils {

    public static void loadImage(Context context, String url, ImageLoadingListener listener) {
        // The application context is passed so the loader's singleton does not keep a caller's
        // activity alive.
        if (!ImageLoader.getInstance().isInited()) AppFunctionUtil.initImageLoader(context.getApplicationContext());
        // Loading is asynchronous; results reach the listener.
        ImageLoader.getInstance().loadImage(url, AppFunctionUtil.getImageLoaderOption(), listener);
    }
}
