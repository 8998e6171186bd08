/*
 * Response wrapper whose only added field is the discount data object.
 */
package com.lanlatro.epark.mine.entity;

import com.synedex.ecarnetwork.bean.ResBase;

/**
 * 会员折扣活动（getMebDiscount），totalCount 为活动数量
 */
public class ResDiscount extends ResBase {
    public ResDiscountDataEntity data;
}
