package com.lanlatro.epark.trinity.entity;

import com.synedex.ecarnetwork.bean.ResBase;

/**
 * 充电桩信息。The reply carries the pile in {@code data}; that object fills the pile fields.
 */
public class ResChargePileInfo extends ResBase {
    public ResChargePileInfo data;

    public String chargeid;     // 充电桩id
    public String chacode;      // 充电桩编号
    public String staid;        // 充电站id
    public String typename;     // 接口类型
    public String directtype;   // 交直流类型
    public String chapower;     // 功率
    public String rulename;     // 收费策略
    public String price;        // 电费单价
    public String servicefee;   // 服务费单价
    public String carno;        // 默认车牌
    public String cartype;      // 车牌类型
    public String cartypestr;   // 车牌类型名称
}
