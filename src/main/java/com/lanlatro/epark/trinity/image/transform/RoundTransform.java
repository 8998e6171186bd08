/*
 * Centre-crops a bitmap to the requested size, then redraws it through a clamped BitmapShader as a
 * rounded rectangle, for use as a Glide transformation. The corner radius is converted from dp to
 * px once, in the constructor. getId puts the rounded radius into the cache key, so transforms
 * with different radii are cached apart.
 */
package com.lanlatro.epark.trinity.image.transform;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

/**
 * Glide transformation: centre-crops the image to the target size and rounds its corners.
 * The radius is given in dp.
 */
public class RoundTransform extends BitmapTransformation {

    private final float radius;

    public RoundTransform(Context context, int radiusDp) {
        super(context);
        // Uses the system display density, not the passed context's; e.g. 8 dp at density 3.0
        // gives a radius of 24 px.
        this.radius = Resources.getSystem().getDisplayMetrics().density * radiusDp;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        if (toTransform == null) return null;
        // centerCrop gets no recycled bitmap (null) to draw into; if it returns null, the
        // uncropped original is rounded instead.
        Bitmap source = TransformationUtils.centerCrop(null, toTransform, outWidth, outHeight);
        if (source == null) source = toTransform;

        // A pooled bitmap is reused when the pool has one, else a new one is created; either way
        // the output has the cropped size and ARGB_8888, so the corners can stay transparent.
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(source, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        canvas.drawRoundRect(new RectF(0f, 0f, source.getWidth(), source.getHeight()), radius, radius, paint);
        return result;
    }

    @Override
    public String getId() {
        // Radii that round to the same px value share one key, e.g. 23.6 and 24.4 both give 24.
        return getClass().getName() + Math.round(radius);
    }
}
