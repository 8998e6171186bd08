/*
 * Prepaid parking price response; price is a double while the other amounts stay strings.
 */
package com.lanlatro.epark.http.mode;

import com.synedex.ecarnetwork.bean.ResBase;

/**
 * 预付停车的价格
 */
public class ResParkPrice extends ResBase {
    public double price;//金额
    public String shouldpay;//应缴金额
    public String discountprice;//减免金额
    public String discountrate;//减免费率
    public String isdiscount;//是否优惠(1:是)
    public String tip;//停车时段说明
    public String newenergytip;//新能源车说明

    /**
     * True only for the exact string "1".
     */
    public boolean isDiscount() {
        return "1".equals(isdiscount);
    }
}
