/*
 * Maps the boolean found under the response's "data" key onto canbuy.
 */
package com.lanlatro.epark.merchant.entity;

import com.synedex.ecarnetwork.bean.ResBase;
import com.google.gson.annotations.SerializedName;

/**
 * 判断是否可以购券
 */
public class BuyCoupon extends ResBase {

    @SerializedName(value = "data")
    public boolean canbuy;
}
