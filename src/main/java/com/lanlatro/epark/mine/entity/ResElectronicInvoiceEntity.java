/*
 * One class models three kinds of row in the invoicing lists: a district group (cantonid,
 * cantonname, size), a month group holding its records, and a single payable order. Which fields
 * carry data depends on the kind of row. The two private flags are local state: the two-argument
 * constructor sets isMonthGroup, and setIsSelect tracks the user's choice.
 */
package com.lanlatro.epark.mine.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 可开票记录：城区分组（cantonid/cantonname/size）、月份分组（monthdesc + records）和记录行共用
 */
public class ResElectronicInvoiceEntity implements Serializable {

    /**
     * 订单类型：月卡（1 路边，2 停车场，3 月卡）
     */
    public static final String ORDER_TYPE_MONTH_CARD = "3";

    public String cantonid;//城区id
    public String cantonname;//城区名称
    public String size;//城区下可开票记录数

    public String monthdesc;//月份
    public List<ResElectronicInvoiceEntity> records;//该月可开票记录

    public String payid;//支付订单id
    public String cid;//停车场运营公司id
    public String paytime;//支付时间
    public String actualpay;//实付金额
    public String sectionname;//路段/停车场名称
    public String berthcode;//泊位号
    public String carnumber;//车牌
    public String parktype;//停车类型名称
    public String ordertype;//订单类型

    private boolean isMonthGroup;//本地标记：月份标题行
    private boolean isSelect;//本地标记：已选中

    public ResElectronicInvoiceEntity() {
    }

    /**
     * Builds a month title row. Only the flag and the month text are set, so every order field
     * stays null and isMonthUser returns false, because equals(null) on the constant gives false.
     */
    public ResElectronicInvoiceEntity(boolean isMonthGroup, String monthdesc) {
        this.isMonthGroup = isMonthGroup;
        this.monthdesc = monthdesc;
    }

    public boolean isMonthGroup() {
        return isMonthGroup;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setIsSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    public boolean isMonthUser() {
        return ORDER_TYPE_MONTH_CARD.equals(ordertype);
    }
}
