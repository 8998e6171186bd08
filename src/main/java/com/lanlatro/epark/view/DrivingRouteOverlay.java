/*
 * Turns a driving route into map overlay options for the OverlayManager base. getRoutePoints
 * flattens the way points of every step. getOverlayOptions builds the polyline and the two markers
 * from those points, and zoomToSpan fits the camera to the same points. Until setData is called
 * there are no points, so getOverlayOptions returns null.
 */
package com.lanlatro.epark.view;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.search.route.DrivingRouteLine;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a driving route on the map: the line through the way points of all its steps, with a
 * start marker on its first point and an end marker on its last. zoomToSpan moves the map so the
 * whole route is in view.
 */
public class DrivingRouteOverlay extends OverlayManager {

    private static final int ROUTE_COLOR = Color.parseColor("#3B8AF0");
    private static final int ROUTE_WIDTH = 10;

    private DrivingRouteLine mRouteLine;

    public DrivingRouteOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }

    public void setData(DrivingRouteLine routeLine) {
        this.mRouteLine = routeLine;
    }

    /** The way points of all steps, in driving order. */
    private List<LatLng> getRoutePoints() {
        List<LatLng> points = new ArrayList<>();
        // A null route, step list, step or way-point list contributes nothing instead of throwing.
        if (mRouteLine == null || mRouteLine.getAllStep() == null) return points;
        for (DrivingRouteLine.DrivingStep step : mRouteLine.getAllStep()) {
            if (step != null && step.getWayPoints() != null) {
                points.addAll(step.getWayPoints());
            }
        }
        return points;
    }

    @Override
    public List<OverlayOptions> getOverlayOptions() {
        List<LatLng> points = getRoutePoints();
        // When there is nothing to draw, the method returns null, not an empty list.
        if (points.isEmpty()) return null;
        List<OverlayOptions> options = new ArrayList<>();
        // A polyline needs at least two points; a single point still gets both markers, on the
        // same spot.
        if (points.size() >= 2) {
            options.add(new PolylineOptions().points(points).width(ROUTE_WIDTH).color(ROUTE_COLOR));
        }
        options.add(new MarkerOptions().position(points.get(0))
                .icon(BitmapDescriptorFactory.fromBitmap(createNodeBitmap("起", Color.parseColor("#2DBE60")))));
        options.add(new MarkerOptions().position(points.get(points.size() - 1))
                .icon(BitmapDescriptorFactory.fromBitmap(createNodeBitmap("终", Color.parseColor("#F0483B")))));
        return options;
    }

    /** A round marker with one character, for the start and the end. */
    private static Bitmap createNodeBitmap(String text, int color) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        // The marker is 28 dp at the system density, and at least 1 px; at density 3 it is 84 px
        // square.
        int size = Math.max(1, (int) (28 * density));
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
        paint.setColor(Color.WHITE);
        // The text size is 55 percent of the marker size, for example 46.2 px on an 84 px marker.
        paint.setTextSize(size * 0.55f);
        paint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fm = paint.getFontMetrics();
        // The baseline is shifted by half of ascent plus descent so the glyph sits in the vertical
        // centre. Ascent is negative, so for example an ascent of -40 and a descent of 10 put the
        // baseline 15 px below the centre.
        canvas.drawText(text, size / 2f, size / 2f - (fm.ascent + fm.descent) / 2f, paint);
        return bitmap;
    }

    /**
     * Moves the map to show the whole route.
     */
    public void zoomToSpan() {
        if (mBaiduMap == null) return;
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (LatLng point : getRoutePoints()) {
            // Every route point widens the bounds, so the camera takes in the whole line,
            // including the start and end markers.
            builder.include(point);
        }
        LatLngBounds bounds = builder.build();
        if (bounds != null) {
            mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngBounds(bounds));
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returning false leaves marker and polyline taps unconsumed here.
        return false;
    }

    @Override
    public boolean onPolylineClick(Polyline polyline) {
        return false;
    }
}
