package com.lanlatro.epark.http.mode.trinity;

import com.synedex.ecarnetwork.bean.ResBase;

/**
 * app支付下单（appPlaceOrder）的返回
 */
public class AppPayRequest extends ResBase {
}
