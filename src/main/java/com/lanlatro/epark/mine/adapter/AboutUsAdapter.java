/*
 * Supplies the about-us list: the constructor hands the items to ItemConfigureAdapter and
 * registers the two row delegates that decide how each item is drawn.
 */
package com.lanlatro.epark.mine.adapter;

import android.content.Context;

import com.lanlatro.epark.configure.model.ItemConfigure;
import com.lanlatro.epark.trinity.base.ItemConfigureAdapter;

import java.util.List;

/**
 * 关于我们列表：头部item（ITEM_ABOUT_HEAD）及其余各项
 */
public class AboutUsAdapter extends ItemConfigureAdapter {

    public AboutUsAdapter(Context context, List<ItemConfigure> list) {
        super(context, list);
        addItemViewDelegate(new AboutHeadItemView());
        addItemViewDelegate(new AboutCommonItemView());
    }
}
