/*
 * Models one historical parking bill as read from JSON, keeping amounts, codes and names as
 * strings and times as longs. Beyond the raw fields, it turns the discount flag, the payment way
 * code and the car type code into a boolean and display labels.
 */
package com.lanlatro.epark.http.mode;

import com.lanlatro.epark.util.MathsUtil;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 历史账单
 */
public class StopRecodeInfoNew implements Serializable {

    public static final long serialVersionUID = 1L;

    public String actualpay;        // //实付金额
    public String addtime;
    public long applytime;
    public String applyway;                 // //支付方式
    public String areaid;               // //路段ID
    public String arrearstime;              // //补缴时间
    public String berthcode;                // //泊位编码
    public String billduration;             // //计费时长
    public long billstart;                 // //计费开始时间
    public String cantonid;                 // //行政区ID
    public String carplate;                 // //车牌号
    public String carplatecolorname;                // //车牌颜色名称
    public String cartype;              // //车辆类型
    public String comid;                            // //运营商编号
    public String couponprice;                      // //优惠金额
    public String delayfee;                // //延停费
    public String discountprice;                    // //减免费用
    @SerializedName("discountrate")
    public String discountrate;                       // //折扣率
    public String discounttip;                      // //页面弹出提示
    public String duration;                         // //停车时间
    public String inentryname;                  // //入口名称
    public long intime;                            // //入场时间
    @SerializedName("isdiscount")
    public String isdiscount;               // //1：打折车，0：非打折车
    public String mebtel;               // //会员电话
    public String ordercode;                // //订单号
    public String orderid;                  // //订单号
    public String outentryname;                 // //出口名称
    public long outtime;                           // //出场时间
    public String paymentway;                       // //支付方式
    public String paytype;                          // //支付类型
    public String paytypename;
    public String photoname;                // //照片名称
    public String photopath;                // //照片子路径
    public String ploid;          // //泊位坐标
    public String safefee;                // //安心计划
    public String sectionid;               // //停车场ID
    /**
     * Filled from the JSON key secname, or from parkingarea when that is the key present.
     */
    @SerializedName(value = "secname", alternate = {"parkingarea"})
    public String parkingarea;                      // //停车场名称
    public String shouldpay;                        // //应缴费用
    public String systype;                         // //终端名称
    public String total;               // //总费用
    public String paymethod;                  // //支付方式
    public String state;                        // //当前支付状态（未支付，已支付等等）
    public String totalFee;                     // //总费用
    public List<Photos> photos;

    /**
     * Holds one name and path pair of the photos list; the top-level photoname and photopath
     * fields are separate and are not filled from it.
     */
    public class Photos implements Serializable {
        public String photoname;
        public String photopath;
    }


    /**
     * True only when isdiscount is exactly 1.
     */
    public boolean isDiscount() {
        return "1".equals(isdiscount) ? true : false;
    }

    /**
     * When set, this name overrides the label that getPaymentWayName would derive from paymentway.
     */
    public String paymentwayname;

    /**
     * Prefers paymentwayname whenever it is non-null, even if it is empty. Otherwise code 1 gives
     * the free label when actualpay converts to 0 and the wallet label for any other amount. Codes
     * 2, 3 and 4 give cash, month card and free, and any other code, including null, gives an
     * empty string. Example: paymentway 1 with actualpay 3.50 gives the wallet label.
     */
    public String getPaymentWayName() {

        if (paymentwayname != null) {
            return paymentwayname;
        }

        String paywayname = "";

        if ("1".equals(paymentway)) {
            // 实付为0时视为免费
            if (0 == MathsUtil.getDouble(actualpay)) {
                paywayname = "免费支付";
            } else {
                paywayname = "钱包支付";
            }

        } else if ("2".equals(paymentway)) {
            //现金
            paywayname = "现金支付";

        } else if ("3".equals(paymentway)) {
            paywayname = "月卡支付";

        } else if ("4".equals(paymentway)) {
            paywayname = "免费支付";

        }
        return paywayname;
    }

    /**
     * Same code-to-label mapping as the bill detail model: codes 1 to 5 have labels, and any other
     * code or null returns null.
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
}
