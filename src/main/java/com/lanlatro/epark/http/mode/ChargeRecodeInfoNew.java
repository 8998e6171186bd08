package com.lanlatro.epark.http.mode;

import java.io.Serializable;

/**
 * 充电记录
 */
public class ChargeRecodeInfoNew implements Serializable {
    public String orderid;//订单号
    public String carno;//车牌号
    public String address;//充电站地址
    public String chacode;//充电桩编号
    public String power;//充电量(度)
    public long starttime;//开始时间
    public long endtime;//结束时间
    public String duration;//充电时长(秒)
    public String orderamount;//订单金额
    public String payamount;//实付金额
    public String chargeamount;//电费
    public String serviceamount;//服务费
    public String discounts;//优惠金额
}
