/*
 * Order-record response: ResBaseList specialized to ResOrderInfo elements, plus a payCode string.
 */
package com.lanlatro.epark.parking.entity;

import com.lanlatro.epark.publics.bean.ResBaseList;
import com.google.gson.annotations.SerializedName;

public class ResOrderRecord extends ResBaseList<ResOrderInfo> {
    @SerializedName("payCode")
    public String payCode;
}
