package com.lanlatro.epark.configure.model;

/**
 * The pay channels (ITEM_PAY_* flags) and the channel selected first when paying or recharging;
 * "force" keeps that default selected even where the screen would pick another.
 */
public class PayConfigure extends ItemListConfigure {
    private String defaultPay;
    private boolean forceDefaultPay;
    private String defaultRecharge;
    private boolean forceDefaultRecharge;

    public String getDefaultPay() {
        return defaultPay;
    }

    public void setDefaultPay(String defaultPay) {
        this.defaultPay = defaultPay;
    }

    public boolean isForceDefaultPay() {
        return forceDefaultPay;
    }

    public void setForceDefaultPay(boolean forceDefaultPay) {
        this.forceDefaultPay = forceDefaultPay;
    }

    public String getDefaultRecharge() {
        return defaultRecharge;
    }

    public void setDefaultRecharge(String defaultRecharge) {
        this.defaultRecharge = defaultRecharge;
    }

    public boolean isForceDefaultRecharge() {
        return forceDefaultRecharge;
    }

    public void setForceDefaultRecharge(boolean forceDefaultRecharge) {
        this.forceDefaultRecharge = forceDefaultRecharge;
    }
}
