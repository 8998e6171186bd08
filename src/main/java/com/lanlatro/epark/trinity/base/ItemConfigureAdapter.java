/*
 * Shows only items accepted by onShowItem, by default those whose isShow is true. Count, position
 * lookup and flag lookup each walk mList in order and skip hidden items, so positions refer to
 * visible items only. Example: with A shown, B hidden, C shown, the count is 2, position 1 is C,
 * and indexItem with B's flag gives -1.
 */
package com.lanlatro.epark.trinity.base;

import android.content.Context;

import com.lanlatro.epark.configure.model.ItemConfigure;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

public class ItemConfigureAdapter extends MultiItemTypeAdapter<ItemConfigure> {

    public ItemConfigureAdapter(Context context, List<ItemConfigure> list) {
        super(context, list);
    }

    @Override
    public int getListCount() {
        int count = 0;
        if (mList != null) {
            for (ItemConfigure item : mList) {
                if (onShowItem(item)) {
                    count++;
                }
            }
        }
        return count;
    }

    @Override
    public ItemConfigure getListItem(int position) {
        if (mList != null) {
            int index = 0;
            for (ItemConfigure item : mList) {
                if (onShowItem(item)) {
                    if (index == position) {
                        return item;
                    }
                    index++;
                }
            }
        }
        // Reached only when mList is null or position is past the last visible item; the base
        // class then decides the result.
        return super.getListItem(position);
    }

    public int indexItem(String flag) {
        // index starts at -1 and is raised before comparing, so the first visible match returns 0.
        int index = -1;
        if (flag == null || mList == null) {
            return index;
        }
        for (ItemConfigure item : mList) {
            if (onShowItem(item)) {
                index++;
                if (flag.equals(item.getFlag())) {
                    return index;
                }
            }
        }
        return -1;
    }

    /**
     * Overriding this changes the rule for all three lookups at once, which keeps them consistent.
     */
    protected boolean onShowItem(ItemConfigure item) {
        return item.isShow();
    }

}
