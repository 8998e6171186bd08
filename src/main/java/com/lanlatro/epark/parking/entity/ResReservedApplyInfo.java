/*
 * Booking form data for one berth: its place, its code and a hint, plus the bound plates the user
 * picks one from.
 */
package com.lanlatro.epark.parking.entity;

import com.lanlatro.epark.http.mode.ResCarPlate;
import com.synedex.ecarnetwork.bean.ResBase;

import java.io.Serializable;
import java.util.List;

/**
 * 可预约泊位：泊位所在位置、泊位编号、可选车牌与提示
 */
public class ResReservedApplyInfo extends ResBase implements Serializable {
    public String cityname;// 城市
    public String canname;// 车场/区域名称
    public String sectionname;// 路段名称
    public String berthcode;// 泊位编号
    public String hint;// 提示
    public List<ResCarPlate> carnumList;// 已绑定车牌
}
