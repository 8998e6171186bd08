/*
 * Response that lists the districts with their card sections, plus the monthly card types, on top
 * of ResBase.
 */
package com.lanlatro.epark.trinity.mine.entity;

import com.synedex.ecarnetwork.bean.ResBase;

import java.util.List;

/**
 * 可办理月卡的站点：行政区列表与月卡类型列表
 */
public class ResCardSectionModel extends ResBase {
    public List<ReCardSectionList> data;        // 行政区列表
    public List<ResMonthCardInfo> typelist;     // 月卡类型
}
