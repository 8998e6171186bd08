/* Stand-in for the Baidu map SDK's Polyline: a line through points, drawn in its colour and width. */
package com.baidu.mapapi.map;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

/**
 * Points, colour and width are fixed here, while Baidu's Polyline offers setPoints, setColor and
 * setWidth.
 */
public final class Polyline extends Overlay {
    private final List<LatLng> points;
    private final int color;
    private final int width;

    Polyline(List<LatLng> points, int color, int width) {
        super(0);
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
}
