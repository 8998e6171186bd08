/*
 * Holds one Glide request, built in the constructor with full disk caching and animation turned
 * off, and lets callers configure it through chained methods. Each configuring method changes that
 * same request and returns this object cast to GlideType, the subclass named in the type
 * parameter. That keeps a subclass's own methods, such as ImageGlider.into(), reachable in a
 * chain. into, preload, asBitmap and asGif hand the request on to Glide, so configuration belongs
 * before them.
 */
package com.lanlatro.epark.trinity.image;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.BitmapTypeRequest;
import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.GifTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.lanlatro.epark.trinity.image.transform.CircleTransform;
import com.lanlatro.epark.trinity.image.transform.RoundTransform;

public class BasicGlider<GlideType extends BasicGlider, ModelType> {

    // public 方法给外部调用使用
    private DrawableTypeRequest<ModelType> builder;
    private Context context;

    /**
     * Glide is started from the application context, so the request follows the app's lifetime
     * rather than that of an Activity or Fragment.
     */
    BasicGlider(Context context, ModelType mt) {
        //使用应用程序上下文
        this.context = context.getApplicationContext();
        DrawableTypeRequest<ModelType> builder = Glide.with(this.context).load(mt);
        this.builder = builder;
        //缓存原始数据和转换后的数据
        builder.diskCacheStrategy(DiskCacheStrategy.ALL);
        //禁用淡入淡出动画
        builder.dontAnimate();
    }

    public Context getContext() {
        return context;
    }

    public DrawableTypeRequest<ModelType> asDefault() {
        return builder;
    }

    public BitmapTypeRequest<ModelType> asBitmap() {
        return asDefault().asBitmap();
    }

    public GifTypeRequest<ModelType> asGif() {
        return asDefault().asGif();
    }

    public Target<GlideDrawable> preload() {
        return asDefault().preload();
    }

    public Target<GlideDrawable> into(ImageView view) {
        return asDefault().into(view);
    }

    /**
     * Uses one resource as both the error and the placeholder image; error is set first, then
     * placeholder supplies the return value.
     */
    public GlideType drawable(int resId) {
        error(resId);
        return placeholder(resId);
    }

    public GlideType placeholder(int resId) {
        this.asDefault().placeholder(resId);
        // This unchecked cast holds only when the subclass passes itself as GlideType, as
        // ImageGlider and LoadGlider do.
        return (GlideType) this;
    }

    public GlideType error(int id) {
        this.asDefault().error(id);
        return (GlideType) this;
    }

    public GlideType centerCrop() {
        this.asDefault().centerCrop();
        return (GlideType) this;
    }

    /**
     * Applies RoundTransform with the given radius, while the no-argument circle() applies
     * CircleTransform.
     */
    public GlideType circle(int radius) {
        this.asDefault().transform(new RoundTransform(getContext(), radius));
        return (GlideType) this;
    }
    public GlideType circle() {
        this.asDefault().transform(new CircleTransform(getContext()));
        return (GlideType) this;
    }

    public GlideType listener(RequestListener<ModelType, GlideDrawable> listener){
        this.asDefault().listener(listener);
        return (GlideType) this;
    }
}
