/*
 * Carries one coupon's data, mostly as public fields, with a few checks derived from them.
 * isUsable needs couponstatus to equal COUPON_ENABLE and the usable flag to be set. isRoadUsable
 * inverts isOnlyForParklot, and isEmptyEntity always returns false. The one-argument constructor
 * builds an entity that holds only a status.
 */
package com.lanlatro.epark.mine.entity;

import java.io.Serializable;

/**
 * 优惠券信息（getMebCouponList / getRecordAppForPage 列表项）
 */
public class ResCouponEntity implements Serializable {

    /**
     * 优惠券状态：可使用
     */
    public static final int COUPON_ENABLE = 2;
    /**
     * 优惠券状态：已过期（3：已使用）
     */
    public static final int COUPON_OVERDUE = 5;
    /**
     * 优惠券状态：未满足消费限制
     */
    public static final int COUPON_CONSUMPTION_LIMIT = 6;

    public String couponno;//优惠券编号
    public String title;//标题
    public String amount;//优惠金额（折扣券为"x折"）
    public String ratioprice;//按比例折算后的抵扣金额
    public int couponstatus;//优惠券状态
    public boolean usable;//当前订单是否可用
    public String acttype;//活动类型（"月卡券"为包月券）
    public String strategy;//优惠策略
    public String consumelimit;//消费限制说明
    public String channellimit;//渠道限制说明
    public String timelimit;//有效期说明
    public String mebext;//专用会员说明
    public String ploname;//适用范围
    public String remark;
    public Long starttime;//生效时间
    public Long endtime;//过期时间
    public boolean isCoupon;//是否为优惠券
    public boolean isOnlyForParklot;//仅限停车场使用

    private String useway;//使用方式
    private String usewaybgcolor;//使用方式背景色
    private String usewaytextcolor;//使用方式文字色

    public ResCouponEntity() {
    }

    public ResCouponEntity(int couponstatus) {
        this.couponstatus = couponstatus;
    }

    /**
     * 列表中的券都为实际数据
     */
    public boolean isEmptyEntity() {
        return false;
    }

    /**
     * 可立即使用：状态可使用且当前订单可用
     */
    public boolean isUsable() {
        // For example, status 2 with usable false gives false, and status 5 with usable true also
        // gives false.
        return couponstatus == COUPON_ENABLE && usable;
    }

    /**
     * 路内停车可用：不是仅限停车场的券
     */
    public boolean isRoadUsable() {
        // Takes no account of couponstatus, so an expired coupon that is not limited to parking
        // lots still returns true.
        return !isOnlyForParklot;
    }

    public String getUseway() {
        return useway;
    }

    public String getUsewayBGColor() {
        return usewaybgcolor;
    }

    public String getUsewayTextColor() {
        return usewaytextcolor;
    }
}
