/*
 * Gson-mapped, Serializable record for one vehicle plate bound to the account, also usable as a
 * picker item through getPickerViewText. Most values arrive as strings, including flags; the
 * boolean helpers treat exactly "1" as true, so null or any other code reads as false. Several
 * fields take JSON keys that differ from their names: parkTime, payprice and isRoad fill parktime,
 * parkamount and parktype. Plate helpers split or decorate carnumber at its second character, and
 * vehicletype codes map to display names.
 */
package com.lanlatro.epark.charge.entity;

import android.text.TextUtils;

import com.contrarywind.interfaces.IPickerViewData;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BindCarInfoCharge implements Serializable, IPickerViewData {
    /**
     * 绑定时间
     */
    private String bindtime;
    /**
     * 车牌
     */
    public String carnumber;
    /**
     * 车牌类型
     * 0：是普通车  1：新能源车
     */
    private String carnumtype;
    /**
     * 是否已认证  0：未认证 1：认证
     */
    @SerializedName(value = "isverified", alternate = "verifyflag")
    private String isverified;
    /**
     * 是否是企业员工 0:不是 1是
     */
    private String isworkers;
    /**
     * （0~7天）剩余时间
     */
    private String remainingtime;
    private String endtime;
    /**
     * 车牌车辆的认证状态 该值需要结合下面两个字段作判断：
     * 参数“verifyflag”为“-1”时，显示正在认证。
     * 参数“verifyflag”为“3”时，显示认证失败；为“99”时，显示认证成功；参数“isowner”不为“1”时，将本地后座力字段“memo”内容刷新到页面上;参数“isowner”为“1”时，显示“审核中”。
     * (“Verifyflag”参数的值为“1”时，无需进行判断并不做任何改变。
     * “Verifyflag”参数的值为“2”时，之前已经进行过处理，无需再次处理。
     */
    public String isverifyflag;
    /**
     * 是否为车主
     * 1为车主 2为非车主
     */
    public String isOwnerflag;


    /**
     * 图片缩略图地址
     */
    public String picurl;
    /**
     * 车牌颜色
     */
    public String carplatecolor;
    /**
     * 车牌颜色名称
     */
    public String carplatecolorname;
    /**
     * 认证状态名称
     */
    public String verifyflagname;

    public String id;
    /**
     * 停车时长
     */
    @SerializedName("parkTime")
    public String parktime;
    /**
     * 停车金额:元
     */
    @SerializedName("payprice")
    public String parkamount;
    /**
     * 是否占道
     */
    @SerializedName("isRoad")
    public String parktype;

    /**
     * 车辆类型对应的名字
     */
    public String vehicletypestr;

    //车辆类型 1小型车 2大型车 3新能源车 4新能源 5中型车
    private String vehicletype;

    public String getBindtime() {
        return bindtime;
    }

    public void setBindtime(String bindtime) {
        this.bindtime = bindtime;
    }

    public String getCarnumber() {
        return carnumber;
    }

    /**
     * Inserts " · " after the first two characters, e.g. "AB12345" becomes "AB · 12345". Null or
     * empty is returned as is, while a one-character plate makes insert throw
     * StringIndexOutOfBoundsException.
     */
    public String getCarnumberFormat(){
        if(!TextUtils.isEmpty(carnumber)){
            StringBuilder builder = new StringBuilder(carnumber);
            return builder.insert(2," · ").toString();
        }
        return carnumber;
    }

    /**
     * Returns the first two characters, e.g. "AB" from "AB123". Null, empty, or plates of two
     * characters or fewer give null, so prefix and postfix are either both set or both null.
     */
    public String getCarnumBerPrdfix(){
        if(!TextUtils.isEmpty(carnumber) && carnumber.length() > 2){
            return carnumber.substring(0,2);
        }
        return null;
    }

    public String getCarnumBerPostfix(){
        if(!TextUtils.isEmpty(carnumber) && carnumber.length() > 2){
            // Everything after the second character, e.g. "123" from "AB123"; the length check
            // keeps the result non-empty.
            return carnumber.substring(2,carnumber.length());
        }
        return null;
    }

    public void setCarnumber(String carnumber) {
        this.carnumber = carnumber;
    }

    public String getCarnumtype() {
        return carnumtype;
    }

    public void setCarnumtype(String carnumtype) {
        this.carnumtype = carnumtype;
    }

    public String getIsverified() {
        return isverified;
    }

    public void setIsverified(String isverified) {
        this.isverified = isverified;
    }

    public boolean isEnergyCar() {
        return "1".equals(carnumtype);
    }

    /**
     * isverified is filled from the JSON key isverified or verifyflag; only exactly "1" counts as
     * verified.
     */
    public boolean isVerified() {
        return "1".equals(this.isverified);
    }

    public boolean isWorkers() {
        return "1".equals(this.isworkers);
    }

    public String getIsworkers() {
        return isworkers;
    }

    public void setIsworkers(String isworkers) {
        this.isworkers = isworkers;
    }

    public String getRemainingtime() {
        return remainingtime;
    }

    public void setRemainingtime(String remainingtime) {
        this.remainingtime = remainingtime;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    @Override
    public String getPickerViewText() {
        // Plate followed by the type name in brackets, e.g. plate AB123 with type name X shows
        // "AB123(X)". When vehicletypestr is null it shows the bare plate, which may itself be
        // null.
        return vehicletypestr != null?carnumber + "(" + vehicletypestr + ")" : carnumber;
    }

    public String getVehicletype() {
        return vehicletype;
    }

    public void setVehicletype(String vehicletype) {
        this.vehicletype = vehicletype;
    }

    /**
     * 获取车辆类型名称
     */
    public String getVehicleTypeName(){
        // Maps codes "1" to "5" to fixed display names; a null or unknown code returns null, so
        // callers must handle a missing name.
        final String vehicleType = getVehicletype();
        if (vehicleType != null){
            switch (vehicleType) {
                case "1":
                    return "\u5c0f\u578b\u8f66";
                case "2":
                    return "\u5927\u578b\u8f66";
                case "3":
                    return "\u65b0\u80fd\u6e90\u8f66";
                case "4":
                    return "\u65b0\u80fd\u6e90";
                case "5":
                    return "\u4e2d\u578b\u8f66";
            }
        }
        return null;
    }

    /**
     * 该车辆是小型车或大型车
     */
    public boolean isVehicleType(){
        // True only for codes "1" and "2"; codes "3" to "5", null or anything else give false.
        final String vehicleType = this.getVehicletype();
        return "1".equals(vehicleType) || "2".equals(vehicleType);
    }

    @Override
    public String toString() {
        // Labels the output BindCarInfo and leaves out picurl, carplatecolor, carplatecolorname,
        // verifyflagname, id and vehicletypestr.
        return "BindCarInfo{" +
                "bindtime='" + bindtime + '\'' +
                ", carnumber='" + carnumber + '\'' +
                ", carnumtype='" + carnumtype + '\'' +
                ", isverified='" + isverified + '\'' +
                ", isworkers='" + isworkers + '\'' +
                ", remainingtime='" + remainingtime + '\'' +
                ", endtime='" + endtime + '\'' +
                ", isverifyflag='" + isverifyflag + '\'' +
                ", isOwnerflag='" + isOwnerflag + '\'' +
                ", parktime='" + parktime + '\'' +
                ", parkamount='" + parkamount + '\'' +
                ", parktype='" + parktype + '\'' +
                ", vehicletype='" + vehicletype + '\'' +
                '}';
    }
}
