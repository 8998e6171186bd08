/*
 * Response wrapper carrying a ResRefundInfo as its public data field.
 */
package com.lanlatro.epark.parking.entity;

import com.synedex.ecarnetwork.bean.ResBase;

public class ResRefundInfoBean extends ResBase {
    public ResRefundInfo data;
}
