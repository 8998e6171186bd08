/*
 * Serializable bag of public fields, nearly all strings, with no behaviour of its own; callers
 * fill only the fields they need. Most fields start null, while carPlate, sectionId, isSlimmed,
 * couponParamPrice, cantonid and reservedKeyword start as empty strings and methodFlag starts at
 * -1.
 */
package com.lanlatro.epark.publics.bean;

import java.io.Serializable;

public class PtrParamInfo implements Serializable {
    public String goveShopId;
    public String orderid;
    public String radius;//半径
    public String latitude;
    public String longitude;
    public String searchType;
    public String comid;
    public String sectionid;
    public String sectionname;
    public String ploComid;
    public String ploid;
    public String starttime;
    public String providertype;
    public String type;
    public String keyword;
    public String distance;
    public String carnumber;
    /**
     * Starts empty rather than null, so reading it before any assignment gives "".
     */
    public String carPlate="";
    public String cardid;
    public String couponType;
    public boolean isMonthCardCoupon;
    public String couponStatus;
    public String sendstarttime;
    public String sendendtime;
    public String cantonname;
    public String merchantId;
    public String stampstype;
    public String sectionId="";
    public String isSlimmed="";
    public String couponParamPrice="";

    //当前时间的时间戳
    public String startTick;

    //区域id
    public String cantonid="";
    //后台预留字段
    public String reservedKeyword="";
    /**
     * Being an int it cannot be null; -1 is its value until a caller sets it.
     */
    public int methodFlag=-1;
}
