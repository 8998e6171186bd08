/* Stand-in for the Baidu location SDK's BDLocation: one fix as LocationClient made it from the device setting. */
package com.baidu.location;

public class BDLocation {
    static final int TypeGpsLocation = 61;
    public static final int TypeCriteriaException = 62;
    public static final int TypeNetWorkException = 63;
    static final int TypeNetWorkLocation = 161;
    public static final int TypeServerError = 167;

    private final int locType;
    private final double latitude, longitude;
    private final String city, province;

    BDLocation(int locType, double latitude, double longitude, String city, String province) {
        this.locType = locType;
        this.latitude = latitude;
        this.longitude = longitude;
        this.city = city;
        this.province = province;
    }

    public int getLocType() {
        return locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** Accuracy radius in metres: the set place is exact. */
    public float getRadius() {
        return 0f;
    }

    /** Heading in degrees: the device stand-in does not move, so it heads north. */
    public float getDirection() {
        return 0f;
    }

    /** Null unless the option asked for the address. */
    public String getCity() {
        return city;
    }

    public String getProvince() {
        return province;
    }
}
