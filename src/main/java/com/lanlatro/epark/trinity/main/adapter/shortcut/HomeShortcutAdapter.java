package com.lanlatro.epark.trinity.main.adapter.shortcut;

import android.content.Context;

import com.lanlatro.epark.configure.model.ItemConfigure;
import com.lanlatro.epark.trinity.base.ItemConfigureAdapter;
import com.lanlatro.epark.trinity.main.adapter.HomeEmptyItemView;

import java.util.List;

/**
 * Grid of the home shortcuts. Each shown item is a shortcut cell; ITEM_HOME_EMPTY items are blank
 * placeholders.
 */
public class HomeShortcutAdapter extends ItemConfigureAdapter {

    public HomeShortcutAdapter(Context context, List<ItemConfigure> list) {
        super(context, list);
        addItemViewDelegate(new HomeShortcutItemView());
        addItemViewDelegate(new HomeEmptyItemView());
    }
}
