/*
 * One payment record that doubles as the list response, with data holding the records and every
 * value kept as a string.
 */
package com.lanlatro.epark.parking.entity;

import com.lanlatro.epark.publics.bean.ResBaseList;

/**
 * 缴费(贡献)记录；一个类型同时用作返回体与列表项
 */
public class ResContributeRecord extends ResBaseList<ResContributeRecord> {
    public String sectionname;// 路段名称
    public String berthcode;// 泊位编号
    public String applytime;// 缴费时间
    public String price;// 金额
}
