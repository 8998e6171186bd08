/** Part of the parking-backend stand-in: distances on the map. */
package backend;

final class Geo {

    private Geo() {
    }

    /** Metres between two points (haversine). */
    static double meters(double lat1, double lng1, double lat2, double lng2) {
        double r = 6371000;
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.asin(Math.min(1, Math.sqrt(a)));
    }

    /** A distance as the app shows it: "850m" or "1.2km". */
    static String text(double m) {
        return m < 1000 ? Math.round(m) + "m" : String.format("%.1fkm", m / 1000);
    }
}
