package com.lanlatro.epark.mine.entity;

import com.lanlatro.epark.publics.bean.ResBaseList;

/**
 * 积分明细列表（getUserIntegralDetailByApp）
 */
public class ResIntegralLogList extends ResBaseList<IntegralLogEntity> {
}
