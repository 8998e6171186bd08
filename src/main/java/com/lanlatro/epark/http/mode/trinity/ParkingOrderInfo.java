package com.lanlatro.epark.http.mode.trinity;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 功能: 订单模型
 */

public class ParkingOrderInfo implements Serializable {

    /**
     * 标准车型
     */
    public static final String FLAG_VEHICLE_DEFAULT = "1";
    public static final String FLAG_VEHICLE_ENERGY = "4";
    public static final String FLAG_VEHICLE_BIG = "2";
    public static final String FLAG_VEHICLE_MIDDLE = "5";
    public static final String FLAG_VEHICLE_SCHOOL = "3";
    /**
     * 付款方式为后付费
     */
    public static final String FLAG_PAYMETHOD_POST = "2";

    public String iscard;//是否刷卡(0:不可以 1:可以)
    public String safefee;//保险费
    public long parktime;
    public String forwardtype;//转欠费缴纳类型(1:进入欠费详情界面  2：进入转让缴费详情界面)
    public long intime;//入场时间
    public String isforward;//是否是转欠费订单(1：正常订单 2：转欠费订单)
    public String isJiangBei;
    public boolean isPark;
    public String sectionname;
    public String secname;
    public String parkName;
    public int freeorderstate;//1:可以提交为低碳订单,2:申请过不能再提交，3:审核中,4：超限不能
    public int manualOrder;
    public long parktimeforwc;
    /**
     * 欠费页面     --》可捐赠，不可捐赠
     * 缴费详情页   --》捐赠，捐赠说明
     */
    public String canfreepay;//是否可减免
    public String isfreepay;
    public Long time;
    public String allowCorrect;
    public long serviceTime;//计时服务器返回的时间，无法直接显示于页面
    public long startTime;
    public Long countdown; // 预约进场倒计时

    /**
     * 缴费详情页   --》捐赠，捐赠说明
     */
    public String freepaymessage;
    public String isPayEnough;
    public String isfreeze;// 1捐赠冻结订单 2非捐赠冻结订单
    public String discounttip;//描述

    public String cantonid;
    public String channel;

    public String ordercode;//入场流水号
    public String comid;//部门ID
    public String insurememo;//保险金额，单位分
    public String orderlock;//订单锁定信息
    public String useunionpay ="0";
    /**
     * 停车场长码
     */
    public String berthcode;

    public String shouldpay;//应缴金额(单位分)
    public String applyway;//申请捐赠方式 1:app申请，6:临停车pda申请
    public String discountprice;//本次订单减免的金额
    public String shouldpayfee;//应缴金额(单位分)
    public String dockingpay;//补缴金额
    public String carnumber;//车牌号
    public String carplatecolourname;

    public boolean showPrice = false;//是否显示捐赠金额详情  true 表示显示
    public String orderid;

    public String correctBerthTip;//纠错提示
    public String changetips;//进入捐赠界面的提示

    public String parkingstatus; //车辆状态(0:进场 1:出场 2:处理复位 3:不处理 4:记录 5:待支付 6:自助补录 7:升级出场 8:挟车)

    public String orderprice;
    public String actualpay;
    public String payprice;

    public String carnum;
    public String parktype;
    public String totalFee;
    public String vehicletype;

    public String totalpayamount;            //应缴款
    public String totalpaytime;              //上次未缴清时间 （总时长）
    public String discountrate;//减免定价费率（0.0-1.0）

    /**
     * A null or unknown code falls back to "小型车", unlike BindCarInfo.getVehicleTypeName, which
     * returns null.
     */
    public static String getVehicleTypeStr(String type) {
        String typeStr = "小型车";
        if (type != null) {
            switch (type) {
                case "1":
                    typeStr = "小型车";
                    break;
                case "2":
                    typeStr = "大型车";
                    break;
                case "3":
                    typeStr = "新能源车";
                    break;
                case "4":
                    typeStr = "新能源";
                    break;
                case "5":
                    typeStr = "中型车";
                    break;
            }
        }
        return typeStr;
    }

    public String getVehicleTypeStr() {
        return getVehicleTypeStr(vehicletype);
    }

    public boolean isDiscount() {
        return "1".equals(isdiscount);
    }

    /**
     * 是否可以实时缴费（1：可以  0：不可以）
     */

    public String isdiscount;

    public boolean isPayEnough() {
        return "1".equals(isPayEnough);
    }

    /**
     * isPrePaid ("1") and isPostPaid ("2") are both false for any other or null paymethod.
     */
    public boolean isPrePaid() {
        return "1".equals(paymethod);
    }

    public String paymethod;//1:先缴费后离场  2:后付费

    public boolean isPostPaid() {
        return FLAG_PAYMETHOD_POST.equals(paymethod);
    }

    public boolean isCanContribute() {
        return "1".equals(canfreepay);
    }

    /**
     * 车辆状态(0:进场 1:出场 2:处理复位 3:不处理 4:记录 5:待支付 6:自助补录 7:升级出场 8:挟车)
     * 车辆状态(0:进场 1:出场 2:处理复位 3:不处理 4:记录 5:待支付 6:自助补录 7:升级出场 8:挟车 9:强拆 10:办单)
     *
     * @return
     */
    public boolean isVerSupervisor() {
        return "1".equals(parkingstatus);
    }

    /**
     * Only "2", the non-donation freeze, counts; a donation freeze of "1" returns false.
     */
    public boolean isFreezingTime() {
        return !TextUtils.isEmpty(isfreeze) && "2".equals(isfreeze);
    }

    /**
     * 是否转欠费订单(1：正常订单 2：转欠费订单)
     *
     * @return
     */
    public boolean isForward() {
        return "2".equals(isforward);
    }

    /**
     * 欠费列表页面：--》可捐赠，不可捐赠   --点击捐赠按钮
     * -----》进入欠费详情, 进入转让车辆说明页面  目前无可捐赠状态
     * 缴费详情页：--》捐赠，捐赠(无语:意义不大)
     * -----》进入欠费详情, 进入说明页面
     *
     * @return 进入欠费详情, 进入转让车辆说明页面
     */

    public boolean isToContributeDetail() {
        // Both conditions must hold: a forwarded arrears order and forwardtype "1".
        // isToContributeCountDown differs only in needing forwardtype "2".
        return isForward() && "1".equals(forwardtype);
    }

    /**
     * 进入转让缴费详情界面
     *
     * @return
     */
    public boolean isToContributeCountDown() {
        return isForward() && "2".equals(forwardtype);
    }

    /**
     * 捐赠方式：手机申请捐赠
     */
    public boolean isApplyWayForApp() {
        return "1".equals(applyway);
    }

    /**
     * 捐赠方式：临停车PDA申请
     */
    public boolean isApplyWayForPDA() {
        return "6".equals(applyway);
    }


    /**
     * 停车时间(停车中显示) 例如: 已停20天2小时30分
     *
     * @return
     */
    public String getTimeStringPark() {
        // serviceTime is treated as seconds, and its sign is dropped. For example, 90061 s gives
        // 1501 min, then 25 h, then "已停1天1小时1分".
        long timeStay = Math.abs(serviceTime);
        if (timeStay <= 0)
            return "已停0天0小时0分";
        long temp = timeStay / 60;
        long days, min, hours, yushu;
        hours = temp / 60;
        yushu = temp % 60;

        days = hours / 24;
        // This is hours left over after whole days, so it stays within 0 to 23.
        hours = (int) (hours % 24);
        min = (int) (yushu % 60);
        return "已停" + days + "天" + hours + "小时" + min + "分";

    }

}
