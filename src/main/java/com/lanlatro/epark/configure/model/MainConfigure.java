package com.lanlatro.epark.configure.model;

/**
 * The main screen's tab bar: the tabs (TAB_MAIN_* flags) and the one selected at start.
 */
public class MainConfigure extends ItemListConfigure {
    private String defaultTab;

    public String getDefaultTab() {
        return defaultTab;
    }

    public void setDefaultTab(String defaultTab) {
        this.defaultTab = defaultTab;
    }
}
