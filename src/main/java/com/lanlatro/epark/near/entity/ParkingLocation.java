/*
 * Holds one parking location as parsed by Gson from a JSON object, and is the element type of the
 * list response ParkingLocationRes, which BerthSearchPresenter's name search returns. Each field
 * maps to a JSON key through @SerializedName, and the getters and setters only read and write that
 * field. Every field is an object type, so a key absent from the JSON leaves its field null rather
 * than zero.
 */
package com.lanlatro.epark.near.entity;

import com.google.gson.annotations.SerializedName;

public class ParkingLocation {

    /**
     * The annotation value, not the Java name, decides the JSON key, so a field can be renamed as
     * long as its annotation stays.
     */
    @SerializedName("areaid")
    private String areaid;
    /**
     * caldistance is the one Double field; distance is text and virtualdistance is an Integer, so
     * the three are read from JSON in different types.
     */
    @SerializedName("caldistance")
    private Double caldistance;
    @SerializedName("cantonid")
    private String cantonid;
    @SerializedName("comid")
    private String comid;
    @SerializedName("firstprice")
    private String firstprice;
    @SerializedName("id")
    private String id;
    /**
     * Coordinates are kept as strings, so a caller must parse them before using them as numbers.
     */
    @SerializedName("latitude")
    private String latitude;
    @SerializedName("longitude")
    private String longitude;
    @SerializedName("name")
    private String name;
    @SerializedName("parkingarea")
    private String parkingarea;
    /**
     * rest and total are boxed; unboxing one whose key was absent throws a NullPointerException.
     */
    @SerializedName("rest")
    private Integer rest;
    @SerializedName("sysname")
    private String sysname;
    /**
     * systype is read as a number, while sysname beside it is text.
     */
    @SerializedName("systype")
    private Integer systype;
    @SerializedName("total")
    private Integer total;
    @SerializedName("virtualdistance")
    private Integer virtualdistance;
    @SerializedName("address")
    private String address;
    @SerializedName("distance")
    private String distance;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAreaid() {
        return areaid;
    }

    public void setAreaid(String areaid) {
        this.areaid = areaid;
    }

    public Double getCaldistance() {
        return caldistance;
    }

    public void setCaldistance(Double caldistance) {
        this.caldistance = caldistance;
    }

    public String getCantonid() {
        return cantonid;
    }

    public void setCantonid(String cantonid) {
        this.cantonid = cantonid;
    }

    public String getComid() {
        return comid;
    }

    public void setComid(String comid) {
        this.comid = comid;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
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
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getParkingarea() {
        return parkingarea;
    }

    public void setParkingarea(String parkingarea) {
        this.parkingarea = parkingarea;
    }

    public Integer getRest() {
        return rest;
    }

    public void setRest(Integer rest) {
        this.rest = rest;
    }

    public String getSysname() {
        return sysname;
    }

    public void setSysname(String sysname) {
        this.sysname = sysname;
    }

    public Integer getSystype() {
        return systype;
    }

    public void setSystype(Integer systype) {
        this.systype = systype;
    }

    public Integer getTotal() {
        return total;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public Integer getVirtualdistance() {
        return virtualdistance;
    }

    public void setVirtualdistance(Integer virtualdistance) {
        this.virtualdistance = virtualdistance;
    }
}
