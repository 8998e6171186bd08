/*
 * Reply fields for a coupon-priced back payment; both amounts arrive as text.
 */
package com.lanlatro.epark.entity;

import com.synedex.ecarnetwork.bean.ResBase;

/**
 * 补缴使用优惠券的试算结果
 */
public class BackPayCouponEntity extends ResBase {
    public String actualpay;//实付金额
    public String deductionfee;//抵扣金额
}
