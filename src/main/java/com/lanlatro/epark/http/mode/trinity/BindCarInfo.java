/*
 * Describes one bound vehicle from the server and doubles as a picker row that shows the plate
 * number. Gson fills isverified from either "isverified" or "verifyflag", and maps the keys
 * payprice, parkTime and isRoad onto parkamount, parktime and parktype. Helpers split or format
 * the plate around its first two characters and turn the string codes for plate type and vehicle
 * type into booleans or display names.
 */
package com.lanlatro.epark.http.mode.trinity;

import android.text.TextUtils;

import com.contrarywind.interfaces.IPickerViewData;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

//车辆状态(-1:未绑定 0:未认证  1:认证  2：认证失败)
public class BindCarInfo implements Serializable, IPickerViewData {

    /*
        "carnumtype": "1",//车牌类型(0：普通车牌 1：新能源车牌)
        "checkstatus": "2"//0:待核查 1:异常 2:正常
    */
    public String id;//	string	不能为空	绑定车辆ID
    /**
     * Either JSON key fills this one field, so responses using either name are read the same way.
     */
    @SerializedName(value = "isverified", alternate = "verifyflag")
    private String isverified;//	string	不能为空	是否认证(0:否；1：是)
    private String isworkers;//	string	不能为空	是否工作人员(0:否；1：是)
    private String remainingtime;

    public String isverifyflag;//认证状态 0/1/2/3--审核中/失败/成功/准认证,
    public String isOwnerflag;
    public String certifiedstatus;
    public String unbindtime;

    public String picurl;// 驾驶证图片地址

    public String getBindtime() {
        return bindtime;
    }

    public void setBindtime(String bindtime) {
        this.bindtime = bindtime;
    }

    private String bindtime;//string	不能为空	绑定时间

    public String carnumber;//	string	不能为空	车牌号


    public String getCarnumber() {
        return carnumber;
    }

    /**
     * Inserts " · " after the second character, e.g. "粤B12345" becomes "粤B · 12345". A null or
     * empty plate is returned as it is; a one-character plate makes insert(2, ...) throw
     * StringIndexOutOfBoundsException.
     */
    public String getCarnumberFormat() {
        if (!TextUtils.isEmpty(carnumber)) {
            StringBuilder stringBuilder = new StringBuilder(carnumber);
            stringBuilder.insert(2, " · ");
            return stringBuilder.toString();
        }
        return carnumber;
    }

    /**
     * Only plates longer than two characters give a prefix; a plate of exactly two characters
     * gives null, not the whole string.
     */
    public String getCarnumBerPrdfix() {
        if (!TextUtils.isEmpty(carnumber) && carnumber.length() > 2) {
            return carnumber.substring(0, 2);
        }
        return null;
    }

    /**
     * Returns everything after index 2, with the same null cases as the prefix, so prefix plus
     * postfix rebuilds any plate longer than two.
     */
    public String getCarnumBerPostfix() {
        if (!TextUtils.isEmpty(carnumber) && carnumber.length() > 2) {
            return carnumber.substring(2, carnumber.length());
        }
        return null;
    }

    public void setCarnumber(String carnumber) {
        this.carnumber = carnumber;
    }

    private String carnumtype;//	string	不能为空	车牌类型(1:小型车/新能源车牌 2：大型车牌 3：学车车牌)


    public String getCarnumtype() {
        return carnumtype;
    }

    public void setCarnumtype(String carnumtype) {
        this.carnumtype = carnumtype;
    }

    public BindCarInfo() {
    }

    public String getIsverified() {
        return isverified;
    }

    public void setIsverified(String isverified) {
        this.isverified = isverified;
    }

    /**
     * @return 是否为新能源车
     */
    public boolean isEnergyCar() {

        return "1".equals(carnumtype);
    }

    public boolean isVerified() {
        return "1".equals(isverified);
    }

    public boolean isWorkers() {
        return "1".equals(isworkers);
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



    private String endtime;

    public String carplatecolor;//	string	不能为空	车牌颜色(0:未知颜色 1:蓝色  2:黄色  3:白色  4:黑色  5:绿色  6:红色  7:老车牌)
    public String carplatecolorname;//	string	不能为空	车牌颜色描述

    public String verifyflagname;//	string	不能为空	车主认证状态描述

    public String checkstatus;//	string	不能为空	车牌核实状态(0:待核实 1：不符合 2：符合)
    public String checkstr;//	string	不能为空	车牌核实状态(0:待核实 1：不符合 2：符合)

    @SerializedName(value = "payprice")
    public String parkamount;//: "3.20 元"
    @SerializedName(value = "parkTime")
    public String parktime;//	停车持续时长
    @SerializedName(value = "isRoad")
    public String parktype;//	停车类型(0:路内停车 1:路外停车) 为空代表无停车


    @Override
    public String getPickerViewText() {
        return carnumber;
    }

    private String vehicletype;

    // 车类型
    public String vehicletypestr;//车辆类型名称(全车型 1:小型车  2:大型车 3:学车)

    // 车类型
    public String getVehicletype() {
        return vehicletype;
    }

    public void setVehicletype(String vehicletype) {
        this.vehicletype = vehicletype;
    }

    // 获取车类型名称
    public String getVehicleTypeName() {
        // Reads through getVehicletype. Null or any code outside "1" to "5" gives null, whereas
        // ParkingOrderInfo.getVehicleTypeStr falls back to 小型车.
        String vehicletype = getVehicletype();
        if (vehicletype == null)
            return null;
        switch (vehicletype) {
            case "1":
                return "小型车";
            case "2":
                return "大型车";
            case "3":
                return "新能源车";
            case "4":
                return "新能源";
            case "5":
                return "中型车";
        }
        return null;
    }

    /**
     * @return 1 小型车，2：大型车 3：学车车牌等
     */
    public boolean isVehicleType() {
        // True only for vehicle codes "1" and "2"; "3", any other code and null give false.
        String vehicletype = getVehicletype();
        return "1".equals(vehicletype) || "2".equals(vehicletype);
    }

    @Override
    public String toString() {
        // Only the fields listed here are printed; id, picurl, plate colour and the check and
        // verification description fields are left out.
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
