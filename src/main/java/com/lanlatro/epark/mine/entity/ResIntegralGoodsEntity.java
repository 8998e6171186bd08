/*
 * A read-only goods item for the points shop. Apart from the public id, every field is private and
 * reached only through a getter. Two getters use other names: getTypeStr returns typename, and
 * getIsExchange returns the int flag where 1 means the user has enough points.
 */
package com.lanlatro.epark.mine.entity;

import java.io.Serializable;

/**
 * 积分商城商品
 */
public class ResIntegralGoodsEntity implements Serializable {
    public String id;//商品（活动）id
    private String name;//商品名称
    private String amount;//面额
    private String type;//商品类型，用于分组展示
    private String typename;//商品类型名称
    private int coupontype;//券类型 1 左侧标签 其他 右侧标签
    private String score;//兑换所需积分
    private int isexchange;//积分是否足够兑换 1 是

    public String getName() {
        return name;
    }

    public String getAmount() {
        return amount;
    }

    public String getType() {
        return type;
    }

    public String getTypeStr() {
        return typename;
    }

    public int getCouponType() {
        return coupontype;
    }

    public String getScore() {
        return score;
    }

    public int getIsExchange() {
        return isexchange;
    }
}
