/*
 * Booking record that also serves as the list response, turning the inherited state and the
 * vehicle-type code into display labels.
 */
package com.lanlatro.epark.parking.entity;

import android.text.TextUtils;

import com.lanlatro.epark.publics.bean.ResBaseList;

/**
 * 预约记录；一个类型同时用作返回体(data、hint)与记录项
 */
public class ResReservedDetailInfo extends ResBaseList<ResReservedDetailInfo> {
    /**
     * 记录的预约状态在继承的state中
     */
    public static final int STATE_BOOKING = 1;// 预约中
    public static final int STATE_CANCELED = 2;// 已取消
    public static final int STATE_FINISHED = 3;// 已完成
    public static final int STATE_OVERTIME = 4;// 已超时

    public String bookrecordid;// 预约记录id
    public String cityname;// 城市
    public String canname;// 区域名称
    public String sectionname;// 路段名称
    public String berthcode;// 泊位编号
    public String carnumber;// 车牌号
    public String vehicletype;// 1：小型车  2：大型车
    public long starttime;// 预约开始时间
    public long bookduration;// 预约时长(毫秒)
    /**
     * Milliseconds; ReservedDetailPager starts its countdown from this value.
     */
    public long resttime;// 剩余时间(毫秒)
    public String shouldprice;// 订单金额
    public String actualprice;// 实付金额
    public String hint;// 提示

    /**
     * 没有记录id的项只占位，不显示内容
     */
    public boolean isItemShow() {
        // Null and empty ids both count as placeholders.
        return !TextUtils.isEmpty(bookrecordid);
    }

    public String getStateTips() {
        // States outside 1 to 4 give an empty label.
        switch (state) {
            case STATE_BOOKING:
                return "预约中";
            case STATE_CANCELED:
                return "已取消";
            case STATE_FINISHED:
                return "已完成";
            case STATE_OVERTIME:
                return "已超时";
            default:
                return "";
        }
    }

    public String getVehiStr() {
        // vehicletype is a string, so it is compared with "1" and "2", and null or any other code
        // gives an empty label.
        if ("1".equals(vehicletype)) {
            return "小型车";
        } else if ("2".equals(vehicletype)) {
            return "大型车";
        }
        return "";
    }
}
