/*
 * Represents one nearby parking lot, roadside section or charging site returned by the server;
 * Gson fills name from "ploname" or "name". Distance is kept twice: as the raw server string and
 * as a number in metres that is set directly or computed from coordinates through MathsUtil.
 * getDistance prefers the number and falls back to parsing the string, and getDistanceForTime
 * turns that distance into a 60 km/h drive time. The location helpers build LatLng points, with
 * the static ones taking the fragment's live fix, then the saved preference pair, then a fixed
 * default. getParkRatio turns the rest and total space counts into a free-space share.
 */
package com.lanlatro.epark.http.mode.trinity;

import android.text.TextUtils;

import com.baidu.mapapi.model.LatLng;
import com.synedex.ecarnetwork.bean.ResBase;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.main.ui.fragment.ParkNearViewFragment;
import com.lanlatro.epark.util.MathsUtil;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 功能: 一公里附近停车场和路道服务
 */
public class NearInfo extends ResBase implements Serializable {
    private String address;
    private String areaid;
    private double caldistance;
    private String cantonid;
    private String comid;
    private String distance;

    /**
     * Metres; getDistance and getDistanceString treat it as set only when it is above 0.
     */
    private double distanceValue;

    private String firstprice;
    private String id;
    private String isorder;
    private String latitude;
    private String longitude;
    @SerializedName(value = "ploname", alternate = "name")
    private String name;
    private String ploid;
    private int plosoucetype;
    private String reformstatus;
    private String remark;
    private String secid;
    private String stationtype;
    private String sysname;
    private int systype;  //  系统类型 1为路道 2为停车场 3 为电科院充电桩  4 为路内泊位 5为包和约泊
    private String tip;
    private int virtualdistance;

    /**
     * 可停车位
     */
    private String rest = "0";

    /**
     * Defaults to "0", as rest does, so getParkRatio can parse both counts when the server leaves
     * them out.
     */
    private String total = "0";

    public String haschargesta;

    public String mantype;

    public String chargeNumber;//充电桩二维码（1，带二维码，0，不带二维码）

    public Boolean isV;

    public Boolean getV() {
        return isV;
    }

    public void setV(Boolean v) {
        isV = v;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public boolean isOrderParkLot() {

        return "1".equals(isorder);
    }

    public String getPloid() {
        return ploid;
    }

    public void setPloid(String ploid) {
        this.ploid = ploid;
    }

    public String getIsorder() {
        return isorder;
    }

    public void setIsorder(String isorder) {
        this.isorder = isorder;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }


    public NearInfo() {
    }


    /**
     * Null becomes "" so callers can display the address without a null check.
     */
    public String getAddress() {
        return address == null ? "" : address;
    }

    public void setAddress(String address) {
        this.address = address;
    }


    public double getCaldistance() {
        return caldistance;
    }

    public void setCaldistance(double caldistance) {
        this.caldistance = caldistance;
    }


    public String getComid() {
        return comid;
    }

    public void setComid(String comid) {
        this.comid = comid;
    }

    /**
     * Returns metres. A positive distanceValue wins; otherwise the string is parsed, so "1.5km"
     * gives 1500.0, "800m" gives 800.0 and "350" gives 350.0. "km" is tested first because it also
     * contains "m". An empty or unparsable string gives 0.
     */
    public double getDistance() {
        double distanceValue = this.distanceValue;

        if (distanceValue > 0)
            return distanceValue;

        if (!TextUtils.isEmpty(distance))
            try {
                String distanceString = this.distance;
                if (distanceString.contains("km")) {
                    String distanceNum = distanceString.replace("km", "");
                    return Double.parseDouble(distanceNum) * 1000;
                } else if (distanceString.contains("m")) {
                    String distanceNum = distanceString.replace("m", "");
                    return Double.parseDouble(distanceNum);
                } else {
                    return Double.parseDouble(distanceString);
                }

            } catch (Exception e) {
            }

        return 0;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    /**
     * Sets only the numeric metres; the server string is left unchanged.
     */
    public void setDistance(double distance) {
        this.distanceValue = distance;
    }

    /**
     * 计算坐标点间的距离
     *
     * @param longitude2 经度
     * @param latitude2  维度
     */


    public void setDistance(double longitude2, double latitude2) {
        // Both stored coordinate strings must parse, or Double.parseDouble throws. Longitude comes
        // before latitude for both points in this call.
        distanceValue = MathsUtil.getShortDistance(Double.parseDouble(this.longitude), Double.parseDouble(this.latitude), longitude2, latitude2);

    }

    /**
     * The priority is the reverse of getDistance: a server string containing "m" or "km" is
     * returned as it is, and a bare number such as "1500" is formatted by the helper, with "0m" if
     * parsing fails. Only when the string is empty is a positive distanceValue formatted;
     * otherwise the result is "0m".
     */
    public String getDistanceString() {
        String distance = "0m";
        if (!TextUtils.isEmpty(this.distance)) {
            distance = this.distance;
            if (!distance.contains("m") && !distance.contains("km"))
                try {
                    distance = getDistanceString(Double.parseDouble(distance));
                } catch (Exception e) {
                    distance = "0m";
                }

        } else {
            double distanceValue = this.distanceValue;
            if (distanceValue > 0) {
                distance = getDistanceString(distanceValue);

            }
        }
        return distance;
    }

    /**
     * Above 1000 m, the km value goes through MathsUtil.formatDistanceData2; otherwise metres are
     * truncated, so 999.9 gives "999m" and exactly 1000 gives "1000m".
     */
    private String getDistanceString(double distance) {
        String distanceStr;
        if (distance > 1000) {
            distanceStr = MathsUtil.formatDistanceData2(distance / 1000 + "") + "km";
        } else {
            distanceStr = (int) (distance) + "m";
        }
        return distanceStr;
    }


    /**
     * 60 km/h in metres per second: 60000 / 3600 ≈ 16.67.
     */
    public static final double SPEED_M_S = 60 * 1000 / 3600d;
    public static final double SPEED_KM_H = 60;

    /**
     * @return 车行驶的时间， 60km/h
     */
    public String getDistanceForTime() {
        // Seconds are metres divided by 16.67 and then truncated, so 1500 m gives 90 s before
        // formatting; a distance of 0 gives 0 s.
        return MathsUtil.formatDateForSeconds((long) (getDistance() / SPEED_M_S));
    }

    public String getFirstprice() {
        return firstprice;
    }

    public void setFirstprice(String firstprice) {
        this.firstprice = firstprice;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRest() {
        return rest;
    }

    public void setRest(String rest) {
        this.rest = rest;
    }

    public String getSysname() {
        return sysname;
    }

    public void setSysname(String sysname) {
        this.sysname = sysname;
    }

    public int getSystype() {
        return systype;
    }

    public void setSystype(int systype) {
        this.systype = systype;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public int getVirtualdistance() {
        return virtualdistance;
    }

    public void setVirtualdistance(int virtualdistance) {
        this.virtualdistance = virtualdistance;
    }

    public int getPlosoucetype() {
        return plosoucetype;
    }

    public void setPlosoucetype(int plosoucetype) {
        this.plosoucetype = plosoucetype;
    }

    public String getReformstatus() {

        return reformstatus;
    }

    public void setReformstatus(String reformstatus) {
        this.reformstatus = reformstatus;
    }

    public String getSecid() {
        return secid;
    }

    public void setSecid(String secid) {
        this.secid = secid;
    }

    public String getAreaid() {
        return areaid;
    }

    public void setAreaid(String areaid) {
        this.areaid = areaid;
    }

    public String getCantonid() {
        return cantonid;
    }

    public void setCantonid(String cantonid) {
        this.cantonid = cantonid;
    }


    public String getStationtype() {
        return stationtype;
    }

    public void setStationtype(String stationtype) {
        this.stationtype = stationtype;
    }


    public static final int ALL = 0;
    /**
     * 路道
     */
    public static final int ROAD_PARK = 1;
    /**
     * 路外
     */
    public static final int PARKING_LOT = 2;

    /**
     * 充电车位共享
     */
    public static final int CHARGE_PARK = 3;

    /**
     * 充电路道泊位
     */
    public static final int CHARGE_PARK_ROAD = 4;
    /**
     * 人防停车场
     */
    public static final int RENGFANG_PARK = 9;

    /**
     * Latitude comes first, as LatLng expects; a null or unparsable coordinate string makes this
     * throw.
     */
    public LatLng getLoction() {
        return new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude));
    }

    /**
     * @return 当前位置，无定位时用默认坐标
     */
    public static LatLng getLocationData() {

        // This fixed pair is used only when the resolved latitude equals Double.MIN_VALUE.
        return getLocationData("29.307730", "117.200211");
    }

    /**
     * Each coordinate comes from the fragment's current fix when it has one, and otherwise from
     * the saved pair, locInfo[0] for latitude and locInfo[1] for longitude. The preference pair is
     * read even when a fix exists. Both defaults replace the result only when latitude equals
     * Double.MIN_VALUE, which is the smallest positive double.
     */
    public static LatLng getLocationData(String defaultLatitude, String defaultLongitude) {
        double latitude;
        double longitude;
        String[] locInfo = SettingPreferences.getInstance().getLocInfo();
        if (ParkNearViewFragment.getLocationData() == null) {
            latitude = Double.parseDouble(locInfo[0]);
        } else {
            latitude = ParkNearViewFragment.getLocationData().latitude;
        }
        if (ParkNearViewFragment.getLocationData() == null) {
            longitude = Double.parseDouble(locInfo[1]);
        } else {
            longitude = ParkNearViewFragment.getLocationData().longitude;

        }

        if (Double.MIN_VALUE == latitude) {
            latitude = Double.parseDouble(defaultLatitude);
            longitude = Double.parseDouble(defaultLongitude);
        }
        return new LatLng(latitude, longitude);
    }


    /**
     * True only when systype is PARKING_LOT (2).
     */
    public boolean isParkType() {
        return systype == PARKING_LOT;
    }

    /**
     * @return 空闲车位比例，用可停车位与总停车位计算。
     */
    public double getParkRatio() {
        // Divides rest by total to three decimal places with BigDecimal rounding mode 0 (round
        // up), so rest "1" and total "3" give 0.334. When either count is not above 0, a site
        // named exactly 人防 gets 9 and any other site falls through to 0. Non-numeric counts or a
        // null name land in the catch and give 0.
        try {
            BigDecimal t = new BigDecimal(total);
            BigDecimal r = new BigDecimal(rest);
            if (t.intValue() > 0 && r.intValue() > 0)
                return r.divide(t, 3, 0).doubleValue();
            else if (name.equals("人防"))
                return 9;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

}
