/*
 * Gson-mapped coupon record used both for coupons on sale and for purchase records. Every value is
 * kept as a string, so callers parse amounts, counts and times themselves. The tiered price is
 * read from either the ticketsnumprice or the ticketsnumpriceBean key.
 */
package com.lanlatro.epark.merchant.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 停车券：可购买的券（单价、有效期、数量阶梯价）及购券记录（数量、应收/实收金额、购买与结算时间）
 */
public class BuyCouponInfo implements Serializable {

    private String id;
    /**
     * 单价（元）
     */
    private String amount;
    /**
     * 券名称
     */
    private String content;
    private String type;
    /**
     * 券详情
     */
    private String ticketsdetail;
    /**
     * 有效期说明
     */
    private String description;
    /**
     * 有效天数
     */
    private String expires;
    /**
     * 购买数量
     */
    private String ticketsnum;
    private String actualprice;
    private String receivableprice;
    /**
     * 购买时间、结算时间（毫秒）
     */
    private String buytime;
    private String settlementtime;
    /**
     * 数量阶梯价：keys为起始数量，values为对应单价
     */
    @SerializedName(value = "ticketsnumprice", alternate = {"ticketsnumpriceBean"})
    private TicketsnumpriceBean ticketsnumpriceBean;

    public String getId() {
        return id;
    }

    public String getAmount() {
        return amount;
    }

    public String getContent() {
        return content;
    }

    public String getType() {
        return type;
    }

    public String getTicketsdetail() {
        return ticketsdetail;
    }

    public String getDescription() {
        return description;
    }

    public String getExpires() {
        return expires;
    }

    public String getTicketsnum() {
        return ticketsnum;
    }

    public String getActualprice() {
        return actualprice;
    }

    public String getReceivableprice() {
        return receivableprice;
    }

    public String getBuytime() {
        return buytime;
    }

    public String getSettlementtime() {
        return settlementtime;
    }

    public TicketsnumpriceBean getTicketsnumpriceBean() {
        return ticketsnumpriceBean;
    }

    /**
     * Entries of keys and values are paired by index, so index i gives a starting quantity and its
     * unit price. Nothing here checks that the two lists have equal length or are sorted.
     */
    public static class TicketsnumpriceBean implements Serializable {
        private List<String> keys;
        private List<String> values;

        /**
         * Null when the JSON has no keys array, since Gson leaves missing fields unset.
         */
        public List<String> getKeys() {
            return keys;
        }

        /**
         * Null when the JSON has no values array; read it together with getKeys at the same index.
         */
        public List<String> getValues() {
            return values;
        }
    }
}
