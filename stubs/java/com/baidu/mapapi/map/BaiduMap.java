/*
 * Stand-in for the Baidu map SDK's BaiduMap (no map renderer can be had): the state of a stand-in map, its
 * camera (centre, zoom within the min/max levels), the overlays added and removed, the info windows, the
 * location layer and the listeners. Its MapView draws that state as simple shapes and turns touches into
 * map moves, marker taps and map clicks. Camera moves made through animateMapStatus report to
 * the status listener later, on the main looper, as a finished animation would.
 */
package com.baidu.mapapi.map;

import android.os.Handler;
import android.view.MotionEvent;

import com.baidu.mapapi.model.LatLng;
import com.baidu.standin.StandIn;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    public static final int MAP_TYPE_NORMAL = 1;

    private static final int REASON_GESTURE = 1;
    private static final int REASON_API_ANIMATION = 2;
    private static final float DEFAULT_ZOOM = 12;

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChangeStart(MapStatus status, int reason);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);

        void onMapPoiClick(MapPoi poi);
    }

    private final MapView view;
    private final Handler main = StandIn.mainHandler();
    private MapStatus status;
    private float minZoom = 4, maxZoom = 21;
    /** Kept in drawing order: by zIndex, then by the order they were added. */
    private final List<Overlay> overlays = new ArrayList<>();
    private final List<InfoWindow> shownInfoWindows = new ArrayList<>();
    private MyLocationConfiguration locationConfig;
    private MyLocationData locationData;
    private boolean locationEnabled;

    private OnMapStatusChangeListener statusListener;
    private OnMapTouchListener touchListener;
    private OnMarkerClickListener markerClickListener;
    private OnMapClickListener mapClickListener;

    BaiduMap(MapView view) {
        this.view = view;
        status = new MapStatus(StandIn.centre(), DEFAULT_ZOOM);
    }

    /** Only the normal map exists in the stand-in. */
    public void setMapType(int type) {
    }

    /** The stand-in map draws no buildings. */
    public void setBuildingsEnabled(boolean enabled) {
    }

    public void setMaxAndMinZoomLevel(float max, float min) {
        if (max < min) return;
        maxZoom = max;
        minZoom = min;
        setStatus(status);
    }

    public void animateMapStatus(MapStatusUpdate update) {
        final MapStatus from = status;
        setStatus(update.apply(status, view.getWidth(), view.getHeight(), view.getResources().getDisplayMetrics().density));
        final MapStatus to = status;
        main.post(new Runnable() {
            @Override
            public void run() {
                changeStart(from, REASON_API_ANIMATION);
                changing(to);
                changeFinish(to);
            }
        });
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        statusListener = listener;
    }

    public void setOnMapTouchListener(OnMapTouchListener listener) {
        touchListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.create();
        overlay.map = this;
        int i = overlays.size();
        while (i > 0 && overlays.get(i - 1).zIndex > overlay.zIndex) i--;
        overlays.add(i, overlay);
        if (overlay instanceof Marker && ((Marker) overlay).infoWindow != null) {
            showInfoWindow(((Marker) overlay).infoWindow);
        }
        view.invalidate();
        return overlay;
    }

    void removeOverlay(Overlay overlay) {
        if (!overlays.remove(overlay)) return;
        overlay.map = null;
        if (overlay instanceof Marker && ((Marker) overlay).infoWindow != null) {
            hide(((Marker) overlay).infoWindow);
        }
        view.invalidate();
    }

    /** Removes every overlay and info window; the location layer stays. */
    public void clear() {
        for (Overlay overlay : new ArrayList<>(overlays)) removeOverlay(overlay);
        hideInfoWindow();
    }

    public void hideInfoWindow() {
        for (InfoWindow window : new ArrayList<>(shownInfoWindows)) hide(window);
    }

    private void showInfoWindow(InfoWindow window) {
        if (window.view.getParent() != null) return;
        window.view.setLayoutParams(new MapViewLayoutParams(MapViewLayoutParams.ELayoutMode.mapMode, window.position, window.yOffset));
        view.addView(window.view);
        shownInfoWindows.add(window);
    }

    private void hide(InfoWindow window) {
        if (shownInfoWindows.remove(window)) view.removeView(window.view);
    }

    public void setMyLocationConfigeration(MyLocationConfiguration config) {
        locationConfig = config;
        view.invalidate();
    }

    public void setMyLocationEnabled(boolean enabled) {
        locationEnabled = enabled;
        view.invalidate();
    }

    public void setMyLocationData(MyLocationData data) {
        locationData = data;
        view.invalidate();
    }

    // ---- for the MapView ----

    MapStatus status() {
        return status;
    }

    List<Overlay> overlays() {
        return overlays;
    }

    /** The location layer's data while it is on, else null. */
    MyLocationData shownLocation() {
        return locationEnabled ? locationData : null;
    }

    MyLocationConfiguration locationConfig() {
        return locationConfig;
    }

    void setStatus(MapStatus next) {
        status = new MapStatus(next.target, Math.max(minZoom, Math.min(maxZoom, next.zoom)));
        view.requestLayout();
        view.invalidate();
    }

    void touched(MotionEvent event) {
        if (touchListener != null) touchListener.onTouch(event);
    }

    void gestureStart() {
        changeStart(status, REASON_GESTURE);
    }

    void gestureMove() {
        changing(status);
    }

    void gestureFinish() {
        changeFinish(status);
    }

    /** A tap at (x, y) of the view: the top-most marker there, else the map point. */
    void tap(float x, float y) {
        for (int i = overlays.size() - 1; i >= 0; i--) {
            Overlay overlay = overlays.get(i);
            if (overlay instanceof Marker && markerClickListener != null && ((Marker) overlay).hit(view, x, y)) {
                markerClickListener.onMarkerClick((Marker) overlay);
                return;
            }
        }
        if (mapClickListener != null) mapClickListener.onMapClick(view.fromScreen(x, y));
    }

    private void changeStart(MapStatus s, int reason) {
        if (statusListener == null) return;
        statusListener.onMapStatusChangeStart(s);
        statusListener.onMapStatusChangeStart(s, reason);
    }

    private void changing(MapStatus s) {
        if (statusListener != null) statusListener.onMapStatusChange(s);
    }

    private void changeFinish(MapStatus s) {
        if (statusListener != null) statusListener.onMapStatusChangeFinish(s);
    }
}
