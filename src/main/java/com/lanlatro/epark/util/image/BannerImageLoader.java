/*
 * Connects the banner widget's image-loading hook to universal-image-loader. Any path object is
 * turned into a string URI and shown with the app's shared display options.
 */
package com.lanlatro.epark.util.image;

import android.content.Context;
import android.widget.ImageView;

import com.lanlatro.epark.util.AppFunctionUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 轮播图的图片加载（universal-image-loader）
 */
public class BannerImageLoader extends com.youth.banner.loader.ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // If the banner draws before the loader was set up, the loader is initialised here with
        // the application context.
        if (!ImageLoader.getInstance().isInited()) AppFunctionUtil.initImageLoader(context.getApplicationContext());
        ImageLoader.getInstance().displayImage(path == null ? null : String.valueOf(path), imageView, AppFunctionUtil.getImageLoaderOption());
    }
}
