/*
 * Stand-in for the Baidu map SDK's MapView (no map renderer can be had): a plain ViewGroup holding a BaiduMap.
 * It draws the map's state as simple shapes (a plain ground, polylines, markers, the user's position with its
 * accuracy circle), lays out child views with MapViewLayoutParams at their map points, and turns a drag into
 * a camera move and a tap into a marker click or a map click. Positions use the Web Mercator
 * projection, a 256 dp world at zoom 0 doubling per level.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.baidu.mapapi.model.LatLng;

/**
 * Draws a plain ground instead of map tiles, and turns one-finger drags into pans and taps into
 * marker or map clicks. Unlike the Baidu MapView, it has no pinch or double-tap zoom, and its
 * constructor ignores the BaiduMapOptions it is given. Its onResume and onPause do nothing, where
 * the real view resumes and pauses its map rendering with the host's lifecycle.
 */
public class MapView extends ViewGroup {
    static final double TILE = 256;
    private static final int GROUND = Color.rgb(0xF2, 0xEF, 0xE9);
    private static final int LOCATION = Color.rgb(0x1E, 0x88, 0xE5);

    private final BaiduMap map;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int touchSlop;
    private float downX, downY, lastX, lastY;
    private boolean dragging;

    public MapView(Context context, BaiduMapOptions options) {
        this(context, (AttributeSet) null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        map = new BaiduMap(this);
    }

    public BaiduMap getMap() {
        return map;
    }

    /** The stand-in draws only when its state changes; there is no render loop to resume or pause. */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        map.clear();
    }

    // ---- projection ----

    /** Web Mercator x of a longitude, 0..1 across the world. */
    static double worldX(double longitude) {
        return (longitude + 180) / 360;
    }

    /** Web Mercator y of a latitude, 0 (north) .. 1 (south). */
    static double worldY(double latitude) {
        double sin = Math.sin(Math.toRadians(Math.max(-85.05112878, Math.min(85.05112878, latitude))));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    static double longitudeOf(double worldX) {
        return worldX * 360 - 180;
    }

    static double latitudeOf(double worldY) {
        return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * worldY))));
    }

    private double worldPixels() {
        return TILE * getResources().getDisplayMetrics().density * Math.pow(2, map.status().zoom);
    }

    PointF toScreen(LatLng point) {
        MapStatus s = map.status();
        double size = worldPixels();
        double x = (worldX(point.longitude) - worldX(s.target.longitude)) * size + getWidth() / 2.0;
        double y = (worldY(point.latitude) - worldY(s.target.latitude)) * size + getHeight() / 2.0;
        return new PointF((float) x, (float) y);
    }

    LatLng fromScreen(float x, float y) {
        MapStatus s = map.status();
        double size = worldPixels();
        double wx = worldX(s.target.longitude) + (x - getWidth() / 2.0) / size;
        double wy = worldY(s.target.latitude) + (y - getHeight() / 2.0) / size;
        return new LatLng(latitudeOf(wy), longitudeOf(wx));
    }

    // ---- layout ----

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
        measureChildren(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.AT_MOST));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            int left = 0, top = 0;
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            if (lp instanceof MapViewLayoutParams && ((MapViewLayoutParams) lp).layoutMode == MapViewLayoutParams.ELayoutMode.mapMode
                    && ((MapViewLayoutParams) lp).position != null) {
                MapViewLayoutParams mlp = (MapViewLayoutParams) lp;
                PointF p = toScreen(mlp.position);
                left = Math.round(p.x - w / 2f);
                top = Math.round(p.y - h + mlp.yOffset);
            }
            child.layout(left, top, left + w, top + h);
        }
    }

    // ---- drawing ----

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(GROUND);
        for (Overlay overlay : map.overlays()) overlay.draw(canvas, paint, this);
        MyLocationData here = map.shownLocation();
        if (here == null) return;
        PointF p = toScreen(new LatLng(here.latitude, here.longitude));
        double metresPerPixel = 2 * Math.PI * 6378137 * Math.cos(Math.toRadians(here.latitude)) / worldPixels();
        float accuracy = (float) (here.accuracy / metresPerPixel);
        if (accuracy > 0) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.argb(0x40, Color.red(LOCATION), Color.green(LOCATION), Color.blue(LOCATION)));
            canvas.drawCircle(p.x, p.y, accuracy, paint);
        }
        MyLocationConfiguration config = map.locationConfig();
        Bitmap icon = config == null || config.customMarker == null ? null : config.customMarker.bitmap;
        if (icon != null) {
            canvas.save();
            if (config.enableDirection) canvas.rotate(here.direction, p.x, p.y);
            canvas.drawBitmap(icon, p.x - icon.getWidth() / 2f, p.y - icon.getHeight() / 2f, paint);
            canvas.restore();
        } else {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(LOCATION);
            canvas.drawCircle(p.x, p.y, 6 * getResources().getDisplayMetrics().density, paint);
        }
    }

    // ---- touch ----

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        map.touched(event);
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = x;
                downY = lastY = y;
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.hypot(x - downX, y - downY) > touchSlop) {
                    dragging = true;
                    map.gestureStart();
                }
                if (dragging) {
                    map.setStatus(new MapStatus(fromScreen(getWidth() / 2f + lastX - x, getHeight() / 2f + lastY - y), map.status().zoom));
                    map.gestureMove();
                }
                lastX = x;
                lastY = y;
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) map.gestureFinish();
                else map.tap(x, y);
                dragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (dragging) map.gestureFinish();
                dragging = false;
                return true;
            default:
                return true;
        }
    }
}
