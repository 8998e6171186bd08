/*
 * Serializable parking order as received from the server: billing state, berth, plate, section,
 * entry and exit times, durations and fee fields. Gson names come from the annotations or, where
 * none is given, from the field names themselves. Several flags arrive as strings and are read
 * through helpers that compare against an exact literal, with the literal first so a null field
 * yields false rather than an exception. The class also holds plate and bill-state code constants,
 * and getCarTypeName turns the cartype code into a display label.
 */
package com.lanlatro.epark.parking.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResOrderInfo implements Serializable {
    /**
     * Fixed serial version, so serialized instances stay readable after class changes that would
     * otherwise alter the computed default.
     */
    private static final long serialVersionUID = 1L;

    public static final int PLATE_STATE_NOT_BIND = 2;
    /**
     * 行驶中
     */
    public static final int BILL_STATE_GOING = 1;
    /**
     * 离场，被支付完成且没离场完成
     */
    public static final int BILL_STATE_COMPLETE = 2;
    /**
     * 已经点击确认出场，或者主动进场走查询订单
     */
    public static final int BILL_STATE_BACK = 3;

    @SerializedName("billstate")
    public int billstate;// 1：已进场  2：已支付

    @SerializedName("billdesc")
    public String billdesc;

    @SerializedName("comid")
    public String comid;// 支付方id
    @SerializedName("berthcode")
    public String berthcode;// 泊位编号
    @SerializedName("carplate")
    public String carplate;// 车牌号
    @SerializedName("mebid")
    public String mebid;// 会员号
    @SerializedName("couponno")
    public String couponno;// 优惠券编码
    @SerializedName("orderid")
    public String orderid;// 订单id
    @SerializedName("sectionid")
    public String sectionid;// 路段id
    @SerializedName("userid")
    public String userid;// 用户id

    @SerializedName("username")
    public String username;// 用户类型
    @SerializedName("cartype")
    public String cartype;
    @SerializedName("duration")
    public String duration;// 停车时长
    @SerializedName("effectiveduration")
    public long effectiveduration;// 停车时长
    /**
     * Gson reads either the "secname" or the "sectionname" key into this field, and writes it back
     * under "secname".
     */
    @SerializedName(value = "secname", alternate = "sectionname")
    public String secname;// 路段名称
    @SerializedName("shouldpay")
    public String shouldpay;// 总费用
    @SerializedName("actualpay")
    public String actualpay;// 实际支付
    @SerializedName("intime")
    public long intime;// 进场时间
    @SerializedName("outtime")
    public long outtime;// 出场时间
    @SerializedName("shouldpayfee")
    public String shouldpayfee;
    @SerializedName("shouldpayfee_coupon")// 点亮用这个
    public String shouldpayfee_coupon;
    @SerializedName("applyduration")
    public String applyduration;
    @SerializedName("applytime")
    public long applytime;
    @SerializedName("isbind")
    public int isbind;
    @SerializedName("isfreepay")// 是否计入积分  状态：1可以免密支付，2不可
    public String isfreepay;
    @SerializedName("freepaymessage")// 免密支付提示
    public String freepaymessage;
    @SerializedName("tips")
    public String tips;
    @SerializedName("arrearid")
    public String arrearid;

    @SerializedName("carbinddesc")
    public String carbinddesc;
    public String delayfee;// 合计违停罚缴费用
    public String discountprice;// 减免费用
    public String discounttip;// 减免提示
    public String selfCarnumTips;
    public String selfCarnum;// 是否绑定自己的车辆  1：绑定，2没绑定
    public String total;// 合计费用
    public String isdiscount; //1是优惠提示，2是无提示同ShouldPayFee为优先提示
    public String discountrate;// 优惠率
    public boolean check;
    public String carplatecolorname;
    public String cantonid;
    public String issubstitute;
    public String isJiangBei;

    /**
     * Literal-first comparison: a missing isfreepay gives false, as does any value other than "1".
     */
    public boolean isOrderCanContribute() {// 是否可以积分
        return "1".equals(isfreepay);
    }

    /**
     * Same null-safe check; "2", null and any other value all yield false.
     */
    public boolean isDiscount() { //1是优惠提示，2是无提示同ShouldPayFee为优先提示
        return "1".equals(isdiscount);
    }

    public boolean isSubstitute() {// 是否代支付
        return "1".equals(issubstitute);
    }

    /**
     * Maps cartype codes "1" to "5" to display labels. The null check comes first because
     * switching on a null String throws NullPointerException. Null or unknown codes return null,
     * e.g. "5" gives the mid-size label and "9" gives null.
     */
    public String getCarTypeName() {
        if (cartype != null)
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
                default:
                    break;
            }
        return null;
    }

    /**
     * True only for exactly "2"; "1", null or any other value give false.
     */
    public boolean isShowDialog() {
        return "2".equals(selfCarnum);
    }


}
