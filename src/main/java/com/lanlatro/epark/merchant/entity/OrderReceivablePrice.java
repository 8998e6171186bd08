/*
 * Response model that adds two strings, receivableprice and actualduration, to ResBase; Gson fills
 * them from same-named top-level keys rather than from a nested data object.
 */
package com.lanlatro.epark.merchant.entity;

import com.synedex.ecarnetwork.bean.ResBase;

public class OrderReceivablePrice extends ResBase {

    private String receivableprice;
    private String actualduration;

    public String getReceivableprice() {
        return receivableprice;
    }

    public void setReceivableprice(String receivableprice) {
        this.receivableprice = receivableprice;
    }

    public String getActualduration() {
        return actualduration;
    }

    public void setActualduration(String actualduration) {
        this.actualduration = actualduration;
    }
}
