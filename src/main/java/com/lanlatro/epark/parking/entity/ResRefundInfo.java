/*
 * Serializable holder for refund amounts and a content string. The two amount fields are public
 * and also have getters and setters, while content is private and read only through getcontent.
 */
package com.lanlatro.epark.parking.entity;

import java.io.Serializable;

public class ResRefundInfo implements Serializable {

    public String refundmoney;// 返款/退款金额
    public String totalrefundmoney;
    private String content;

    public ResRefundInfo() {
    }

    public String getRefundmoney() {
        return refundmoney;
    }

    public void setRefundmoney(String refundmoney) {
        this.refundmoney = refundmoney;
    }

    public String getTotalrefundmoney() {
        return totalrefundmoney;
    }

    public void setTotalrefundmoney(String totalrefundmoney) {
        this.totalrefundmoney = totalrefundmoney;
    }
    public String getcontent(){
        return content;
    }
}
