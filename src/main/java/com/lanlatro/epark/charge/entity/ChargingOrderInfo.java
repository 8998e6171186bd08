/*
 * Gson-read charging order snapshot with public fields for order id, plate, live energy, amount
 * and elapsed seconds, status and fault codes, station details and pay type. The JSON key
 * serviceamount fills servicecharge. The two helpers test the inherited status code, not
 * iseffective.
 */
package com.lanlatro.epark.charge.entity;

import com.synedex.ecarnetwork.bean.ResBase;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ChargingOrderInfo extends ResBase implements Serializable {
    /**
     * 系统唯一订单编号用于查询充值状态
     */
    public String orderid;

    /**
     * 车牌
     */
    public String carno;
    /**
     * 实时电量
     */
    public String chargeelectric;

    public String soc;
    /**
     * 实时金额
     */
    public String chargeamount;
    /**
     * 已用时长时间单位：秒
     */
    public long chargetime;
    /**
     * 计费规则名称
     */
    public String money;
    /**
     * 充电状态<0:非充电状态 1:正在连接充电 2:正在充电完成充电且不能继续充电 3:正在充电，充电完成后可以继续充电4:预约 5:锁枪结束反向锁状态6:车位锁定>
     */
    public int iseffective;
    /**
     * 停止充电原因
     */
    public int endtype;
    /**
     * 充电模式
     */
    public String cargertype;
    /**
     * 用户离线是否需要结束充电0不不用结束1需要
     */
    public String isendcharge;
    /**
     * 1,故障 0,一般错误2，直连3，有启动码4
     */
    public int faulttype;
    /**
     * 故障信息
     */
    public String faultmsg;
    /**
     * 电量
     */
    public String power;
    /**
     * 充电站地址
     */
    public String address;
    /**
     * 充电站名称
     */
    public String staname;
    public String chaid;
    public String chacode;

    /**
     * 充電樁編號
     */
    public String chargercode;

    /**
     * 服務費
     */
    @SerializedName(value = "serviceamount")
    public String servicecharge;
    /**
     * 1.微信 2.翼支付 3.支付宝
     */
    public int paytype;

    /**
     * 开始充电
     */
    public boolean isNotCharging(){
        // True only when status is 1; any other value, including 3, gives false.
        return status == 1;
    }

    /**
     * 充电状态
     */
    public boolean isCharging(){
        // True only when status is 3, so at most one of the two helpers is true for any order.
        return status == 3;
    }

}
