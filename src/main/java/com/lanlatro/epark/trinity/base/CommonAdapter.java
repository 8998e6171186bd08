/*
 * Base ListView adapter using the view-holder pattern: each row view is inflated once, a holder
 * built by the subclass is stored in its tag and reused when the view is recycled, and the
 * subclass binds data on every getView call. Subclasses supply the layout, holder creation and
 * binding.
 */
package com.lanlatro.epark.trinity.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 通用适配器
 */
public abstract class CommonAdapter<T, VH extends CommonAdapter.ViewHolder> extends BaseAdapter {

    public List<T> list;

    public CommonAdapter(List<T> list) {
        this.list = list;
    }

    public boolean isEmpty() {
        return getCount() <= 0;
    }

    public int getCount() {
        // A null list counts as empty, so getCount and isEmpty work before data arrives; getItem
        // still indexes the list directly.
        return (list == null || list.isEmpty()) ? 0 : list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        VH holder;
        if (null == convertView) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(getItemLayoutRes(), parent, false);
            // onBindHolder runs only for a freshly inflated view; recycled views take the holder
            // from their tag, so that tag must always hold a VH.
            holder = onBindHolder(parent, convertView, position);
            convertView.setTag(holder);
        } else {
            holder = (VH) convertView.getTag();
        }
        onBindView(holder, parent.getContext(), getItem(position), position);
        return convertView;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change when rows move.
        return position;
    }

    protected abstract int getItemLayoutRes();

    protected abstract VH onBindHolder(ViewGroup parent, View itemView, int position);

    protected abstract void onBindView(VH holder, Context context, T item, int position);

    public class ViewHolder {

        public ViewHolder(View v) {
        }

    }

}
