/*
 * Parameters for a payment or recharge request, filled in by the constructor except couponno.
 */
package com.lanlatro.epark.http.mode;

/**
 * 支付（充值）请求的参数
 */
public class ParamPayModel {
    public MultiPayInfo multiPayInfo;//支付方式
    public String channel;//支付渠道
    public String rechargemoney;//金额
    public String arrearid;//订单（欠费）id
    public String issubstitute;//是否代缴
    public String couponno;//优惠券

    public ParamPayModel(MultiPayInfo multiPayInfo, String rechargemoney, String arrearid, String issubstitute) {
        this.multiPayInfo = multiPayInfo;
        // The channel is copied once at construction, so it is null when no MultiPayInfo is given
        // and does not follow later changes to multiPayInfo.
        this.channel = multiPayInfo != null ? multiPayInfo.channel : null;
        this.rechargemoney = rechargemoney;
        this.arrearid = arrearid;
        this.issubstitute = issubstitute;
    }
}
