/*
 * Charging station pricing: rule name, a single service fee string and the list of electricity
 * price items.
 */
package com.lanlatro.epark.http.mode.trinity;

import java.io.Serializable;
import java.util.List;

/**
 * 充电站计费规则
 */
public class ChargeBerthPriceDetail implements Serializable {
    private String rulename;//规则名称
    private String servicefee;//服务费
    private List<ChargeBerthParam> param;//电费

    public String getRulename() {
        return rulename;
    }

    public String getServicefee() {
        return servicefee;
    }

    public List<ChargeBerthParam> getParam() {
        return param;
    }
}
