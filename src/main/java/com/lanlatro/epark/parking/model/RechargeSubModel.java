package com.lanlatro.epark.parking.model;

/**
 * 充值界面(RechargeSubFragment)的model，请求与 RechargeModel 相同
 */
public class RechargeSubModel extends RechargeModel {
}
