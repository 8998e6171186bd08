/*
 * Model of a place entry with name, address, opening time, phone, photos, coordinates and
 * distance. It extends ResBaseList of itself and nests a photolist of the same class, so one type
 * serves as list, element and photo. Coordinates and distance arrive as strings; getLoction turns
 * them into a LatLng, while getDistance and setDistance convert distance between text and double.
 */
package com.lanlatro.epark.parking.entity;

import android.text.TextUtils;

import com.baidu.mapapi.model.LatLng;
import com.lanlatro.epark.publics.bean.ResBaseList;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResCarLifeDetailtInfo extends ResBaseList<ResCarLifeDetailtInfo> {
    @SerializedName("comid")
    public String comid;
    @SerializedName("name")
    public String name;
    @SerializedName("id")
    public String id;
    @SerializedName("longitude")
    public String longitude;//经度 -
    @SerializedName("latitude")
    public String latitude;//纬度 -
    @SerializedName("introduce")
    public String introduce;
    @SerializedName("address")
    public String address;
    @SerializedName("opentime")
    public String opentime;
    @SerializedName("tel")
    public String tel;
    @SerializedName("refid")
    public String refid;
    @SerializedName("creator")
    public String creator;
    @SerializedName("creatorname")
    public String creatorname;
    @SerializedName("addtime")
    public String addtime;
    @SerializedName("photoname")
    public String photoname;
    @SerializedName("photopath")
    public String photopath;
    @SerializedName("typename")
    public String typename;
    @SerializedName("phototype")
    public String phototype;
    @SerializedName("picurl")
    public String picurl;
    @SerializedName("distance")
    public String distance;//直线距离
    @SerializedName("photolist")
    public List<ResCarLifeDetailtInfo> photolist;

    /**
     * Latitude goes first to match the LatLng constructor; both strings must hold parseable
     * numbers, since Double.parseDouble throws on null or malformed text.
     */
    public LatLng getLoction(){
        return new LatLng(Double.parseDouble(latitude),Double.parseDouble(longitude));
    }
    /**
     * A null or empty distance reads as 0 and never reaches parseDouble; e.g. "350.5" gives 350.5
     * and "" gives 0.
     */
    public double getDistance(){
        if (TextUtils.isEmpty(distance))
            return 0;
        else
            return Double.parseDouble(distance);
    }
    /**
     * Stores the double as text, e.g. 1200.0 becomes "1200.0", which getDistance parses back to
     * the same value.
     */
    public void setDistance(double distance){
       this. distance = String.valueOf(distance);
    }
}
