/*
 * One order that can be invoiced, with its invoice state turned into label text and a colour
 * resource for the list.
 */
package com.lanlatro.epark.entity;

import com.lanlatro.epark.R;

import java.io.Serializable;

/**
 * 可开票的订单
 */
public class InvoiceInfo implements Serializable {
    public String id;//订单id
    public String amount;//金额
    public String description;//说明
    public String createTickStr;//时间
    public String ploComId;//运营公司id
    /**
     * 开票状态：0 未开票，1 开票中，2 已开票，3 开票失败，4 可重新开票
     */
    public String invoiceStat;
    public boolean isselect;//本地：是否选中

    public String getStateString() {
        if (invoiceStat != null) {
            switch (invoiceStat) {
                case "1":
                    return "开票中";
                case "2":
                    return "已开票";
                case "3":
                    return "开票失败";
                case "4":
                    return "重新开票";
            }
        }
        // Null, "0" and any unknown code all read as 未开票.
        return "未开票";
    }

    public int getStateColorId() {
        // Only issued invoices ("2") take text_04; every other state, null included, uses the
        // theme colour.
        return "2".equals(invoiceStat) ? R.color.text_04 : R.color.text_theme_01;
    }
}
