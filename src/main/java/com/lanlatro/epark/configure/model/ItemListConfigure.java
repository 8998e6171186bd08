package com.lanlatro.epark.configure.model;

import java.util.List;

public class ItemListConfigure {
    private int versionCode = 0;
    //每行显示的条数
    private int itemSpanCount;
    private List<ItemConfigure> list;

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public int getItemSpanCount() {
        return itemSpanCount;
    }

    public void setItemSpanCount(int itemSpanCount) {
        this.itemSpanCount = itemSpanCount;
    }

    public List<ItemConfigure> getList() {
        return list;
    }

    public void setList(List<ItemConfigure> list) {
        this.list = list;
    }

    /**
     * Returns null while the list is unset, since the static lookup treats a null list as no
     * match.
     */
    public ItemConfigure getItemConfigure(String flag) {
        return ItemConfigure.getItemConfigure(getList(), flag);
    }

    /**
     * Ignores this object's list and searches only the one passed in.
     */
    public ItemConfigure getItemConfigure(List<ItemConfigure> list, String flag) {
        return ItemConfigure.getItemConfigure(list, flag);
    }
}
