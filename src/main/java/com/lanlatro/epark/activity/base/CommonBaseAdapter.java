/*
 * A generic adapter for list and grid views that holds a context and a data list and takes the
 * count and items from that list. In getView, ViewHolderBee supplies a holder for the row with the
 * layout from getLayoutId, and the subclass's conver then fills it. setData swaps the list and
 * refreshes at once; changing the returned list in place needs a separate notifyDataSetChanged
 * call.
 */
package com.lanlatro.epark.activity.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lanlatro.epark.util.ViewHolderBee;

import java.util.List;

/**
 * 列表（ListView、GridView）的通用适配器：子类给出条目布局并绑定数据
 */
public abstract class CommonBaseAdapter<T> extends BaseAdapter {

    private final Context mContext;
    private List<T> mData;

    public CommonBaseAdapter(Context context, List<T> data) {
        mContext = context;
        mData = data;
    }

    public Context getContext() {
        return mContext;
    }

    public List<T> getData() {
        return mData;
    }

    /**
     * 替换数据并刷新
     */
    public void setData(List<T> data) {
        mData = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so getItem is never reached with it.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public T getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so an item that moves in the list gets a different id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolderBee holder = ViewHolderBee.get(mContext, convertView, parent, getLayoutId());
        conver(holder, getItem(position), position);
        return holder.getConvertView();
    }

    /**
     * 条目布局
     */
    public abstract int getLayoutId();

    /**
     * 绑定一个条目
     */
    public abstract void conver(ViewHolderBee holderBee, T data, int position);
}
