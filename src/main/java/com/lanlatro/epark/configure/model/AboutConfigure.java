package com.lanlatro.epark.configure.model;

/**
 * The "about us" page: the enterprise name and its entries (ITEM_ABOUT_* flags; remark holds the
 * phone number or web address).
 */
public class AboutConfigure extends ItemListConfigure {
    private String enterpriseName;

    public String getEnterpriseName() {
        return enterpriseName;
    }

    public void setEnterpriseName(String enterpriseName) {
        this.enterpriseName = enterpriseName;
    }
}
