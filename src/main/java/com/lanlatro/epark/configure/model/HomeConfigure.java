package com.lanlatro.epark.configure.model;

import java.util.List;

/**
 * The home page: its blocks (ITEM_HOME_* flags) and the shortcut menu's entries.
 */
public class HomeConfigure extends ItemListConfigure {
    private List<ItemConfigure> shortcutList;

    public List<ItemConfigure> getShortcutList() {
        return shortcutList;
    }

    public void setShortcutList(List<ItemConfigure> shortcutList) {
        this.shortcutList = shortcutList;
    }
}
