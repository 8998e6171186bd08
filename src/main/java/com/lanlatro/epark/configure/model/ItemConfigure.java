package com.lanlatro.epark.configure.model;

import android.text.TextUtils;

import java.util.List;

public class ItemConfigure extends FlagConfigure {
    //物品所占的宽（占据的格子数）
    private int spanSize;
    //是否需要被化上红点
    private boolean showDot = false;
    //是否与前一项分离，另起一行
    private boolean separateDown = false;
    /**
     * Recharge and pay entries default to shown, the dot and row separation to off, and spanSize
     * to 0 until set.
     */
    private boolean showRecharge = true;//显示充值入口
    private boolean showPay = true;//显示缴费入口

    public int getSpanSize() {
        return spanSize;
    }

    public void setSpanSize(int spanSize) {
        this.spanSize = spanSize;
    }

    public boolean isShowDot() {
        return showDot;
    }

    public void setShowDot(boolean showDot) {
        this.showDot = showDot;
    }

    public boolean isSeparateDown() {
        return separateDown;
    }

    public void setSeparateDown(boolean separateDown) {
        this.separateDown = separateDown;
    }

    public boolean isShowRecharge() {
        return showRecharge;
    }

    public void setShowRecharge(boolean showRecharge) {
        this.showRecharge = showRecharge;
    }

    public boolean isShowPay() {
        return showPay;
    }

    public void setShowPay(boolean showPay) {
        this.showPay = showPay;
    }

    /**
     * Linear scan that returns the first match, so with duplicate flags later entries are never
     * returned; a null or empty list or an empty flag returns null at once.
     */
    public static ItemConfigure getItemConfigure(List<ItemConfigure> list, String flag) {
        if (list == null || list.isEmpty() || TextUtils.isEmpty(flag))
            return null;
        for (int i = 0; i < list.size(); i++) {
            ItemConfigure itemConfigure = list.get(i);
            // Calling equals on the argument means an item with a null flag just fails to match.
            if (flag.equals(itemConfigure.getFlag())) {
                return itemConfigure;
            }
        }
        return null;
    }
}
