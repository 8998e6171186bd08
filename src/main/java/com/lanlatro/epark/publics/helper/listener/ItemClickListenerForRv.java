/*
 * Item-click listener whose callbacks do nothing, so a subclass overrides only the one it needs.
 */
package com.lanlatro.epark.publics.helper.listener;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

/**
 * 列表条目点击：子类重写需要的回调，长按不处理
 */
public class ItemClickListenerForRv implements MultiItemTypeAdapter.OnItemClickListener {

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        // Returning false leaves the long press unconsumed, so it is not swallowed here.
        return false;
    }
}
