/*
 * onDraw either falls back to plain ImageView drawing, or, when the user is logged in and the
 * drawable yields a bitmap, fills a circle in the padded content area with the bitmap through a
 * scaled BitmapShader and strokes a border ring inside it. The setters redraw only when a value
 * actually changes. A drawable that is not a BitmapDrawable is rasterised at its intrinsic size on
 * every draw.
 */
package com.lanlatro.epark.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.util.TypedValue;

/**
 * The user's head picture. While logged in (setLogin(true)) the picture is cut to a circle and
 * ringed with the border colour; logged out, the placeholder is drawn as it is.
 */
public class CircleImageView extends AppCompatImageView {

    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix shaderMatrix = new Matrix();
    private int borderColor = Color.WHITE;
    private float borderWidth;
    private boolean isLogin;

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The border is 2 dp, converted to pixels once; at density 3 it is 6 px.
        borderWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
        borderPaint.setStyle(Paint.Style.STROKE);
    }

    public void setLogin(boolean login) {
        if (isLogin != login) {
            isLogin = login;
            invalidate();
        }
    }

    public void setBorderColor(int color) {
        if (borderColor != color) {
            borderColor = color;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // When logged out, or when the drawable cannot become a bitmap, normal ImageView drawing
        // is used, so scaleType takes effect only in that case.
        Bitmap bitmap = isLogin ? getBitmap(getDrawable()) : null;
        if (bitmap == null) {
            super.onDraw(canvas);
            return;
        }
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float cx = getPaddingLeft() + width / 2f;
        float cy = getPaddingTop() + height / 2f;
        float radius = Math.min(width, height) / 2f;
        // A view with no room inside its padding draws nothing at all.
        if (radius <= 0) return;

        // Centre-crop the picture into the circle's square.
        float diameter = radius * 2;
        // The larger of the two ratios makes the bitmap cover the whole square. For example, a
        // diameter of 100 on a 200x400 picture gives scale 0.5, so it is drawn at 100x200 and
        // centred, which cuts 50 px off the top and 50 px off the bottom.
        float scale = Math.max(diameter / bitmap.getWidth(), diameter / bitmap.getHeight());
        float dx = cx - bitmap.getWidth() * scale / 2f;
        float dy = cy - bitmap.getHeight() * scale / 2f;
        // CLAMP would repeat edge pixels, but those never show, because the scaled bitmap already
        // covers the circle.
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        shaderMatrix.setScale(scale, scale);
        shaderMatrix.postTranslate(dx, dy);
        shader.setLocalMatrix(shaderMatrix);
        bitmapPaint.setShader(shader);
        canvas.drawCircle(cx, cy, radius, bitmapPaint);

        borderPaint.setColor(borderColor);
        borderPaint.setStrokeWidth(borderWidth);
        // The stroke is centred on its path, so the radius is pulled in by half the border width
        // to keep the ring inside the view.
        canvas.drawCircle(cx, cy, radius - borderWidth / 2f, borderPaint);
    }

    private Bitmap getBitmap(Drawable drawable) {
        if (drawable == null) return null;
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();
        if (w <= 0 || h <= 0) return null;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The drawable's bounds are saved and restored so this off-screen draw leaves them as they
        // were.
        android.graphics.Rect bounds = drawable.copyBounds();
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        drawable.setBounds(bounds);
        return bitmap;
    }
}
