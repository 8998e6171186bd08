package com.lanlatro.epark.trinity.entity;

import com.lanlatro.epark.publics.bean.ResBaseList;

/**
 * 路边欠费记录。The list reply and its rows share this class: the reply carries the rows in
 * {@code data}, and each row fills the record fields below.
 */
public class ResArrearsRecord extends ResBaseList<ResArrearsRecord> {
    public String parkingarea;  // 路段名称
    public String berthcode;    // 泊位编号
    public long outtime;        // 离场时间
    public String actualpay;    // 欠费金额
}
