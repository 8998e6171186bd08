/*
 * Response model whose public data field holds a nested instance of the same class, carrying a
 * private content string.
 */
package com.lanlatro.epark.parking.entity;

import com.synedex.ecarnetwork.bean.ResBase;

import java.io.Serializable;

public class QueryDisclaimerEntiy extends ResBase implements Serializable{
    public QueryDisclaimerEntiy data;
    private String content;
}
