/* Stand-in for the Baidu map SDK's Marker: a picture at a point (bottom centre on it); a dot when it has no icon. */
package com.baidu.mapapi.map;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;

import com.baidu.mapapi.model.LatLng;

/**
 * Position, icon and title are fixed at creation here, while the Baidu SDK's Marker can change
 * them with setPosition, setIcon and setTitle.
 */
public final class Marker extends Overlay {
    private static final float DOT_RADIUS_DP = 8;

    private final LatLng position;
    private final BitmapDescriptor icon;
    private final String title;
    final InfoWindow infoWindow;

    Marker(int zIndex, LatLng position, BitmapDescriptor icon, String title, InfoWindow infoWindow) {
        super(zIndex);
        this.position = position;
        this.icon = icon;
        this.title = title;
        this.infoWindow = infoWindow;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    private RectF bounds(MapView view) {
        PointF p = view.toScreen(position);
        if (icon != null && icon.bitmap != null) {
            float w = icon.bitmap.getWidth(), h = icon.bitmap.getHeight();
            return new RectF(p.x - w / 2, p.y - h, p.x + w / 2, p.y);
        }
        float r = DOT_RADIUS_DP * view.getResources().getDisplayMetrics().density;
        return new RectF(p.x - r, p.y - 2 * r, p.x + r, p.y);
    }

    @Override
    void draw(Canvas canvas, Paint paint, MapView view) {
        RectF r = bounds(view);
        if (icon != null && icon.bitmap != null) {
            canvas.drawBitmap(icon.bitmap, r.left, r.top, paint);
        } else {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.rgb(0xE5, 0x39, 0x35));
            canvas.drawCircle(r.centerX(), r.centerY(), r.width() / 2, paint);
        }
    }

    /** Whether a tap at (x, y) of the view falls on it. */
    boolean hit(MapView view, float x, float y) {
        return bounds(view).contains(x, y);
    }
}
