/*
 * Response for the refundable balance; getData returns the data field as an unparsed string.
 */
package com.lanlatro.epark.http.entity;

import com.synedex.ecarnetwork.bean.ResBase;

/**
 * 可退余额
 */
public class RefundBalance extends ResBase {
    private String data;

    public String getData() {
        return data;
    }
}
