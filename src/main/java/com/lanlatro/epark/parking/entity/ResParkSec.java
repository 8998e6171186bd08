package com.lanlatro.epark.parking.entity;

/**
 * 停车确认框显示的泊位信息
 */
public class ResParkSec {
    public String berthCode;// 泊位编号
    public String berthTimeIn;// 驶入时间
    public String berthLength;// 停车时长
    public String berthTimeOut;// 离开时间
}
