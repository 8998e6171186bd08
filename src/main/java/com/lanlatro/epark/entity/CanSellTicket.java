/*
 * Describes one parking ticket a merchant can hand out, plus two local selection flags that
 * screens set.
 */
package com.lanlatro.epark.entity;

import java.io.Serializable;

/**
 * 商户可发放的停车券
 */
public class CanSellTicket implements Serializable {
    private String ticketsid;//券id
    private String ticketsname;//券名称
    /**
     * The count is kept as the server's text; convert it before doing arithmetic.
     */
    private String cansellnum;//可发放张数
    private boolean isStatic;//是否选中（静态码）
    private boolean select;//是否选中

    public String getTicketsid() {
        return ticketsid;
    }

    public String getTicketsname() {
        return ticketsname;
    }

    public String getCansellnum() {
        return cansellnum;
    }

    public boolean isStatic() {
        return isStatic;
    }

    public void setStatic(boolean isStatic) {
        this.isStatic = isStatic;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
