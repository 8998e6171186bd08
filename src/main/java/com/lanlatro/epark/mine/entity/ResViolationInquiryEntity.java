/*
 * Serves as both the list response and its item type, because it extends ResBaseList parameterised
 * with itself. The same class carries violation rows and arrears rows. Every field is private and
 * exposed only through a getter.
 */
package com.lanlatro.epark.mine.entity;

import com.lanlatro.epark.publics.bean.ResBaseList;

/**
 * 违章查询：列表返回（getIllegalList / getPlateArrearOrdersList）及其列表项
 */
public class ResViolationInquiryEntity extends ResBaseList<ResViolationInquiryEntity> {

    private String id;//记录id（取证照片用）
    /**
     * Because this is an int, a missing value reads as 0, which is the arrears code.
     */
    private int type;//0 欠费 1 超时 2 违法
    private String typename;//类型名称
    private String carnumber;//车牌
    private String cartypename;//车辆类型
    private String carplatecolorname;//车牌颜色
    private String sectionname;//路段
    private String berthcode;//泊位号
    private String arrearid;//欠费单号
    /**
     * These time fields are primitive longs, so a time the response omits reads as 0, not null.
     */
    private long createtime;//取证时间
    private long parkintime;//驶入时间
    private long intime;//欠费订单入场时间
    private long outtime;//欠费订单出场时间
    private String duration;//停车时长
    private String shouldpay;//应缴金额

    public String getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getTypename() {
        return typename;
    }

    public String getCarnumber() {
        return carnumber;
    }

    public String getCartypename() {
        return cartypename;
    }

    public String getCarplatecolorname() {
        return carplatecolorname;
    }

    public String getSectionname() {
        return sectionname;
    }

    public String getBerthcode() {
        return berthcode;
    }

    public String getArrearid() {
        return arrearid;
    }

    public long getCreatetime() {
        return createtime;
    }

    public long getParkintime() {
        return parkintime;
    }

    public long getIntime() {
        return intime;
    }

    public long getOuttime() {
        return outtime;
    }

    public String getDuration() {
        return duration;
    }

    public String getShouldpay() {
        return shouldpay;
    }
}
