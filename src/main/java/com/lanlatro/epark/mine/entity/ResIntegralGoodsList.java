package com.lanlatro.epark.mine.entity;

import com.lanlatro.epark.publics.bean.ResBaseList;

/**
 * 积分商城商品列表（getIntegralActListForApp）
 */
public class ResIntegralGoodsList extends ResBaseList<ResIntegralGoodsEntity> {
}
