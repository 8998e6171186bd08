/*
 * Support for the Baidu map, search and location stand-ins (not a class of the Baidu SDK): where the
 * device is, read from settings, a place named by that city, and delivery on the main looper.
 */
package com.baidu.standin;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import java.util.Locale;

public final class StandIn {
    /** System property: the device's place as "lat,lng" (bd09ll); "none" means no fix can be had. */
    private static final String LOCATION = "epark.location";
    private static final String CITY = "epark.city";
    private static final String PROVINCE = "epark.province";
    /** Jingdezhen city centre. */
    private static final String DEFAULT_LOCATION = "29.2689,117.1784";
    private static final double EARTH_RADIUS = 6371008.8;

    private StandIn() {
    }

    /** The device's place, or null when the setting says none or cannot be read. */
    public static LatLng location() {
        String[] parts = System.getProperty(LOCATION, DEFAULT_LOCATION).split(",");
        if (parts.length != 2) return null;
        try {
            double lat = Double.parseDouble(parts[0].trim());
            double lng = Double.parseDouble(parts[1].trim());
            if (Math.abs(lat) > 90 || Math.abs(lng) > 180) return null;
            return new LatLng(lat, lng);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** The device's place, or the default place when the device has none (a centre for searches). */
    public static LatLng centre() {
        LatLng here = location();
        if (here != null) return here;
        String[] parts = DEFAULT_LOCATION.split(",");
        return new LatLng(Double.parseDouble(parts[0]), Double.parseDouble(parts[1]));
    }

    public static String city() {
        return System.getProperty(CITY, "景德镇市");
    }

    public static String province() {
        return System.getProperty(PROVINCE, "江西省");
    }

    /** An address for a point: there is no street map, so it is the city and the point itself. */
    public static String address(String city, LatLng point) {
        return city + String.format(Locale.US, "(%.6f,%.6f)", point.latitude, point.longitude);
    }

    /** The point reached from start going the given distance (m) on the given bearing (degrees from north). */
    public static LatLng offset(LatLng start, double bearingDeg, double meters) {
        double d = meters / EARTH_RADIUS;
        double b = Math.toRadians(bearingDeg);
        double lat1 = Math.toRadians(start.latitude);
        double lng1 = Math.toRadians(start.longitude);
        double lat2 = Math.asin(Math.sin(lat1) * Math.cos(d) + Math.cos(lat1) * Math.sin(d) * Math.cos(b));
        double lng2 = lng1 + Math.atan2(Math.sin(b) * Math.sin(d) * Math.cos(lat1), Math.cos(d) - Math.sin(lat1) * Math.sin(lat2));
        return new LatLng(Math.toDegrees(lat2), Math.toDegrees(lng2));
    }

    /** Initial bearing (degrees from north, 0..360) from a to b. */
    public static double bearing(LatLng a, LatLng b) {
        double lat1 = Math.toRadians(a.latitude), lat2 = Math.toRadians(b.latitude);
        double dLng = Math.toRadians(b.longitude - a.longitude);
        double y = Math.sin(dLng) * Math.cos(lat2);
        double x = Math.cos(lat1) * Math.sin(lat2) - Math.sin(lat1) * Math.cos(lat2) * Math.cos(dLng);
        return (Math.toDegrees(Math.atan2(y, x)) + 360) % 360;
    }

    /** Great-circle distance in metres (haversine). */
    public static double distance(LatLng a, LatLng b) {
        double lat1 = Math.toRadians(a.latitude), lat2 = Math.toRadians(b.latitude);
        double dLat = lat2 - lat1, dLng = Math.toRadians(b.longitude - a.longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * EARTH_RADIUS * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    /** A handler on the main looper: results and fixes reach the app there, later, as from a service. */
    public static Handler mainHandler() {
        return new Handler(Looper.getMainLooper());
    }
}
