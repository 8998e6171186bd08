/* Stand-in for the Baidu map SDK's PolylineOptions: a line to add (at least two points). */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Has no zIndex, unlike Baidu's PolylineOptions, so every line it makes sits at z-index 0.
 */
public final class PolylineOptions extends OverlayOptions {
    private List<LatLng> points;
    private int color = 0xFF000000;
    private int width = 5;

    public PolylineOptions points(List<LatLng> points) {
        this.points = new ArrayList<>(points);
        return this;
    }

    public PolylineOptions color(int color) {
        this.color = color;
        return this;
    }

    public PolylineOptions width(int width) {
        this.width = width;
        return this;
    }

    @Override
    Overlay create() {
        if (points == null || points.size() < 2) throw new IllegalArgumentException("map SDK: a polyline needs at least two points");
        return new Polyline(points, color, width);
    }
}
