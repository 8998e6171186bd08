package com.lanlatro.epark.publics.helper.listener;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

/**
 * 列表条目点击：只需处理单击，长按不处理
 */
public abstract class ItemClickListenerForRv implements MultiItemTypeAdapter.OnItemClickListener {

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }
}
