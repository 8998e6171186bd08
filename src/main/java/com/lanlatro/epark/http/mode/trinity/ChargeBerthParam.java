/*
 * One electricity price item; time lists the periods in which the price applies, kept as strings.
 */
package com.lanlatro.epark.http.mode.trinity;

import java.io.Serializable;
import java.util.List;

/**
 * 充电计费的一项：名称、单价与适用时段
 */
public class ChargeBerthParam implements Serializable {
    private String name;
    private String price;
    private List<String> time;

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public List<String> getTime() {
        return time;
    }
}
