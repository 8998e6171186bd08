package com.lanlatro.epark.mine.entity;

import com.lanlatro.epark.R;

import java.io.Serializable;
import java.util.List;

/**
 * 开票记录：服务端按月分组返回（month + records），列表展示时再拆成月份标题和记录行
 */
public class ResEleInvoiceRecordEntity implements Serializable {

    /**
     * 订单类型：月卡（1 路边，2 停车场，3 月卡，4 充电桩，5 停车券）
     */
    public static final String ORDER_TYPE_MONTH_CARD = "3";
    /**
     * 开票状态：已开票（0 未开票，1 开票中，2 已开票，3 开票失败，4 可重新开票）
     */
    public static final String INVOICE_STATE_INVOICED = "2";

    public String month;//月份分组名
    public List<ResEleInvoiceRecordEntity> records;//该月的记录

    public String id;//发票id
    public String invoiceid;//发票id
    public String amount;//开票金额
    public String content;//发票内容
    public String createtime;//申请时间
    public String createTickStr;//申请时间
    public String ordertype;//订单类型
    public String ordertypename;//订单类型名称
    public String invoiceStat;//开票状态
    public String invoiceStatStr;//开票状态名称
    public String invoicestatename;//开票状态名称

    private boolean isGroupItem;//本地标记：月份标题行

    public boolean isGroupItem() {
        return isGroupItem;
    }

    public void setIsGroupItem(boolean isGroupItem) {
        this.isGroupItem = isGroupItem;
    }

    public boolean isMonthUser() {
        return ORDER_TYPE_MONTH_CARD.equals(ordertype);
    }

    public boolean isInvoiced() {
        return INVOICE_STATE_INVOICED.equals(invoiceStat);
    }

    /**
     * 状态文字颜色：已开票为普通色，其余（开票中、失败）为主题色
     */
    public int getStateColorId() {
        return isInvoiced() ? R.color.text_04 : R.color.text_theme_01;
    }
}
