package com.lanlatro.epark.http.entity;

import com.synedex.ecarnetwork.bean.ResBase;

/**
 * 停车卡预付费的返回
 */
public class PrepaymentEntity extends ResBase {
}
