package com.lanlatro.epark.mine.entity;

import com.lanlatro.epark.publics.bean.ResBaseList;

/**
 * 积分规则（getWindowsInfo）
 */
public class ResIntegralRuleList extends ResBaseList<ResIntegralRuleEntity> {
}
