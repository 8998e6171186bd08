/*
 * Holds the detail of a parking bill to be paid back, as Gson reads it into this ResBase subclass.
 * Helpers turn its code fields into flags and display labels. It implements Serializable, as does
 * the inner Photos type used by the photo list.
 */
package com.lanlatro.epark.http.mode;

import com.synedex.ecarnetwork.bean.ResBase;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ResBackDetail extends ResBase implements Serializable {

    @SerializedName("discountrate")
    public String discountrate;

    @SerializedName("isdiscount")
    public String isdiscount;

    /**
     * Reads the JSON key secname, and falls back to sectionname when that is the key present.
     */
    @SerializedName(value = "secname", alternate = {"sectionname"})
    public String secname;

    @SerializedName("price")
    public double price;

    @SerializedName("billstate")
    public int billstate;//0： 待补缴  2： 已补缴

    public String carplate;
    public String carplatecolorname;
    public String cartype;
    public long outtime;//出场时间
    public long intime;//入场时间
    public String parktime;//停车时长
    public String shouldpay;//应缴金额
    public String total;
    public String safefee;// "安心计划",
    public String parkfee; // "停车费附加",
    public String applyduration; // "应计时长",
    public String billduration; // "计时时长",
    public String berthcode; // "泊位号",
    public String ordercode; // "NO20170621160029826",
    public String orderid; // "ef361f53f8f542ed95a425330ffc6148",
    public double orderprice; // 0.5,

    public String arrearid; // "1e37165b4df1461b9fc6cb7b3a39c18b",
    public String duration; // "00小时10分38秒",
    public String arrearstime; // "2017-06-21 16:19:04",
    public String bookrecordid; // null,
    public String cantonid; // "320106",
    public List<Photos> photos;
    public String discountprice;
    public String delayfee;
    public String discounttip;
    public long billstarttime;
    public boolean check;
    public boolean jiangning;
    public String parkTimeStr;


    /**
     * True only for the exact string 1; null, 0 or any other value gives false.
     */
    public boolean isDiscount() {
        return "1".equals(isdiscount) ? true : false;
    }

    //延停费
    public String getDelayfee() {

        // Returns the text 0.00 when no delay fee was set; an empty string is returned as is.
        return this.delayfee == null ? "0.00" : delayfee;
    }

    public void setDelayfee(String delayfee) {
        this.delayfee = delayfee;
    }

    /**
     * Both region checks compare cantonid with a fixed code and do not read the jiangning field,
     * which only setJiangning writes.
     */
    public boolean isJiangning() {
        return "320115".equals(cantonid) ? true : false;
    }

    public boolean isGaoChun() {
        return "320118".equals(cantonid) ? true : false;
    }

    public void setJiangning(boolean jiangning) {
        this.jiangning = jiangning;
    }

    /**
     * Maps codes 1 to 5 to display labels. A null cartype or any other code returns null, so
     * callers must handle null.
     */
    public String getCarTypeName() {
        if (cartype != null) {
            switch (cartype) {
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
        }
        return null;
    }

    /**
     * A non-static inner class, so each Photos instance is tied to an enclosing ResBackDetail.
     */
    public class Photos implements Serializable {
        public String photoname;
        public String photopath;

        public void setPhotoname(String photoname) {
            this.photoname = photoname;
        }

        public String getPhotoname() {
            return photoname;
        }

        public void setPhotopath(String photopath) {
            this.photopath = photopath;
        }

        public String getPhotopath() {
            return photopath;
        }
    }
}
