/*
 * Static entry points that build the wrappers: with(Context, model) gives a LoadGlider whose
 * target the caller picks, and with(ImageView, model) gives an ImageGlider tied to that view. The
 * Integer, String and File overloads fix the model type at compile time, and any other type goes
 * to the generic versions. The remaining methods pause or resume Glide's requests and clear its
 * caches.
 */
package com.lanlatro.epark.trinity.image;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;

public class Glider {

    /**
     * Glider加载使用入口方法
     * 封装了一些常规使用配置，减少每次加载都要调用的API
     */
    public static <T> LoadGlider<T> with(Context context, T model) {
        return new LoadGlider<>(context, model);
    }

    public static LoadGlider<Integer> with(Context context, Integer resId) {
        return new LoadGlider<>(context, resId);
    }

    public static LoadGlider<String> with(Context context, String file) {
        return new LoadGlider<>(context, file);
    }

    public static <T> ImageGlider<T> with(ImageView view, T model) {
        return new ImageGlider<>(view, model);
    }

    public static ImageGlider<String> with(ImageView view, String url) {
        return new ImageGlider<>(view, url);
    }

    public static ImageGlider<Integer> with(ImageView view, Integer resId) {
        return new ImageGlider<>(view, resId);
    }

    public static ImageGlider<File> with(ImageView view, File file) {
        return new ImageGlider<>(view, file);
    }

    public static void resumeRequests(Context context) {
        Glide.with(context).resumeRequests();
    }

    public static void pauseRequests(Context context) {
        Glide.with(context).pauseRequests();
    }

    /**
     * The memory cache is cleared on the calling thread. The disk cache is cleared on a new thread
     * because that does file I/O, and the method returns before it finishes.
     */
    public static void clearCache(Context context) {
        Glide.get(context).clearMemory();
        new Thread(new Runnable() {
            @Override
            public void run() {
                Glide.get(context).clearDiskCache();//清理磁盘IO操作
            }
        }).start();
    }

}
