/*
 * Serializable holder that groups the monthly-card sections of one district under the district's
 * name.
 */
package com.lanlatro.epark.trinity.mine.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 可办理月卡的行政区及其板块
 */
public class ReCardSectionList implements Serializable {
    public String canname;                      // 行政区名称
    public List<ReCardSectionInfo> sectionlist; // 板块列表
}
