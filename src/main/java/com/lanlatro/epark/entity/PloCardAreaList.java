package com.lanlatro.epark.entity;

import com.lanlatro.epark.publics.bean.ResBaseList;

/**
 * 路内月卡办理区域列表
 */
public class PloCardAreaList extends ResBaseList<PloCardAreaInfo> {
}
