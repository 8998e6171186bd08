/*
 * Monthly card record reused by list items, card types and fee details, holding plate, section,
 * price, months and validity period.
 */
package com.lanlatro.epark.trinity.mine.entity;

import com.synedex.ecarnetwork.bean.ResBase;

/**
 * 月卡信息：列表项、月卡类型及费用详情共用
 */
public class ResMonthCardInfo extends ResBase {
    public String monthcardid;  // 月卡id
    public String cardtypeid;   // 月卡类型id
    public String carnumber;    // 车牌号
    public String sectionname;  // 板块名称
    public String charge;       // 单价
    public int number;          // 办理数量（月）
    public String shouldpay;    // 应付金额
    public String stime;        // 生效时间
    public String etime;        // 截止时间
    public int isdeadline;      // 1：已过期
    public int isrenew;         // 1：已续费

    /**
     * Only the value 1 reads as true, here and in isRenew; 0 or any other number reads as false.
     */
    public boolean isDeadline() {
        return isdeadline == 1;
    }

    public boolean isRenew() {
        return isrenew == 1;
    }
}
