/*
 * Response carrying an amount as a BigDecimal and a coupon string, on top of the fields inherited
 * from ResBase.
 */
package com.lanlatro.epark.parking.entity;

import com.synedex.ecarnetwork.bean.ResBase;

import java.math.BigDecimal;

/**
 * Description :优惠后剩余金额
 */
public class WhetherUseCouponRes extends ResBase {

    /**
     * BigDecimal keeps the amount exact, but its equals also compares scale, so 1.0 and 1.00
     * differ unless compared with compareTo.
     */
    private BigDecimal amount;
    private String coupon;


    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public String getCoupon() {
        return coupon;
    }

    public void setCoupon(String coupon) {
        this.coupon = coupon;
    }

    @Override
    public String toString() {
        // Prints this class's two fields followed by the ResBase fields it reads directly, so
        // those inherited fields must stay visible to subclasses.
        return "WhetherUseCouponRes{" +
                "amount=" + amount +
                ", coupon='" + coupon + '\'' +
                ", state=" + state +
                ", msg='" + msg + '\'' +
                ", resultmsg='" + resultmsg + '\'' +
                ", code='" + code + '\'' +
                ", sign='" + sign + '\'' +
                ", totalCount='" + totalCount + '\'' +
                ", u='" + u + '\'' +
                ", t='" + t + '\'' +
                ", v='" + v + '\'' +
                ", ts=" + ts +
                ", jsonStr='" + jsonStr + '\'' +
                ", status=" + status +
                ", prefix='" + prefix + '\'' +
                '}';
    }
}
