/*
 * Serializable holder for one section that offers a monthly card, with that card's type id.
 */
package com.lanlatro.epark.trinity.mine.entity;

import java.io.Serializable;

/**
 * 可办理月卡的板块
 */
public class ReCardSectionInfo implements Serializable {
    public String sectionid;    // 板块id
    public String sectionname;  // 板块名称
    public String cardtypeid;   // 该板块的月卡类型id
}
