/*
 * Third-party payment order response; payparams holds the parameters to start the payment.
 */
package com.lanlatro.epark.http.mode;

import com.synedex.ecarnetwork.bean.ResBase;

/**
 * 第三方支付下单的返回：拉起支付的参数
 */
public class ResRechargeMoney extends ResBase {
    public String payparams;
}
