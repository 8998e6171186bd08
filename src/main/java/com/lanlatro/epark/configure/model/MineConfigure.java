package com.lanlatro.epark.configure.model;

/**
 * The "mine" page: its entries (ITEM_MINE_* flags); versionCode 2 selects the second layout.
 */
public class MineConfigure extends ItemListConfigure {
}
