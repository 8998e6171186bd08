/* Stand-in for the Baidu map SDK's MapStatusUpdateFactory: camera changes for a stand-in map. */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

public class MapStatusUpdateFactory {

    public static MapStatusUpdate newLatLngZoom(final LatLng target, final float zoom) {
        return new MapStatusUpdate() {
            @Override
            MapStatus apply(MapStatus current, int width, int height, float density) {
                return new MapStatus(target, zoom);
            }
        };
    }

    /** Centres on the bounds at the largest zoom that shows all of them. */
    public static MapStatusUpdate newLatLngBounds(final LatLngBounds bounds) {
        return new MapStatusUpdate() {
            @Override
            MapStatus apply(MapStatus current, int width, int height, float density) {
                double north = MapView.worldY(bounds.northeast.latitude), south = MapView.worldY(bounds.southwest.latitude);
                double east = MapView.worldX(bounds.northeast.longitude), west = MapView.worldX(bounds.southwest.longitude);
                LatLng centre = new LatLng(MapView.latitudeOf((north + south) / 2), MapView.longitudeOf((east + west) / 2));
                // world coordinates span 0..1; at zoom z the world is TILE * density * 2^z pixels wide
                double tile = MapView.TILE * density;
                double w = Math.max(width, tile), h = Math.max(height, tile);
                double spanX = Math.max(east - west, 1e-12), spanY = Math.max(south - north, 1e-12);
                double zoom = Math.log(Math.min(w / (spanX * tile), h / (spanY * tile))) / Math.log(2);
                return new MapStatus(centre, (float) zoom);
            }
        };
    }
}
