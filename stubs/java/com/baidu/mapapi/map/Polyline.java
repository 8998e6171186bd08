/* Stand-in for the Baidu map SDK's Polyline: a line through points, drawn in its colour and width. */
package com.baidu.mapapi.map;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public final class Polyline extends Overlay {
    private final List<LatLng> points;
    private final int color;
    private final int width;

    Polyline(int zIndex, List<LatLng> points, int color, int width) {
        super(zIndex);
        this.points = points;
        this.color = color;
        this.width = width;
    }

    @Override
    void draw(Canvas canvas, Paint paint, MapView view) {
        Path path = new Path();
        for (int i = 0; i < points.size(); i++) {
            PointF p = view.toScreen(points.get(i));
            if (i == 0) path.moveTo(p.x, p.y);
            else path.lineTo(p.x, p.y);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(width);
        paint.setColor(color);
        canvas.drawPath(path, paint);
    }

    @Override
    boolean hit(MapView view, float x, float y) {
        float reach = width / 2f + 8 * view.getResources().getDisplayMetrics().density;
        for (int i = 1; i < points.size(); i++) {
            PointF a = view.toScreen(points.get(i - 1)), b = view.toScreen(points.get(i));
            double dx = b.x - a.x, dy = b.y - a.y, len2 = dx * dx + dy * dy;
            double t = len2 == 0 ? 0 : Math.max(0, Math.min(1, ((x - a.x) * dx + (y - a.y) * dy) / len2));
            if (Math.hypot(x - (a.x + t * dx), y - (a.y + t * dy)) <= reach) return true;
        }
        return false;
    }
}
