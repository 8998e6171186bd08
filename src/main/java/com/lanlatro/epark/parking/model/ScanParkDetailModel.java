package com.lanlatro.epark.parking.model;

import com.lanlatro.epark.publics.base.BaseModel;

/**
 * 扫码停车详情的model；该界面的请求都走 PubModel
 */
public class ScanParkDetailModel extends BaseModel {
}
