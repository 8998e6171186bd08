/*
 * Order response for a top-up or payment, giving payment SDK parameters plus an order id, a page
 * address, a tip and a countdown.
 */
package com.lanlatro.epark.parking.entity;

import com.lanlatro.epark.http.mode.ResRechargeMoney;

import java.io.Serializable;

/**
 * 充值/支付下单返回（支付宝参数 payparams 在父类）：微信支付参数、充值单号、支付页地址、免密支付提示与结果页倒计时
 */
public class ResRechargeSubMoney extends ResRechargeMoney implements Serializable {
    public String appid;
    public String partnerid;
    public String prepayid;
    public String noncestr;
    public String timestamp;
    public String wx_sign;
    public String rechargeid;// 充值单号
    public String url;// 支付页地址
    public String freepaymessage;// 免密支付提示
    /**
     * Boxed so a missing value stays null, and PayResultInfo.setCountdown then keeps its default.
     */
    public Long countdown;// 结果页倒计时(秒)
}
