/*
 * Wraps ListView so headers and footers can be added or removed without failing on a null or
 * already attached view. It keeps its own list of footers in the order they were added, so
 * removeViewAt can remove a footer by position. setMyAdapter keeps the adapter so adapterNotify
 * can refresh it later; before setMyAdapter is called, adapterNotify does nothing.
 */
package com.lanlatro.epark.activity.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 带头部、尾部的列表
 */
public class BaseListView extends ListView {

    private CommonBaseAdapter mAdapter;
    /**
     * Only footers added through addFooter are listed here; removing one through deleteFooter or
     * removeFooterView drops its entry.
     */
    private final List<View> mFooters = new ArrayList<>();

    public BaseListView(Context context) {
        super(context);
    }

    public BaseListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setMyAdapter(CommonBaseAdapter adapter) {
        mAdapter = adapter;
        setAdapter(adapter);
    }

    /**
     * 刷新列表数据
     */
    public void adapterNotify() {
        if (mAdapter != null) mAdapter.notifyDataSetChanged();
    }

    public void addHeader(View view) {
        // A view that already has a parent is skipped rather than attached a second time;
        // addFooter applies the same check.
        if (view != null && view.getParent() == null) addHeaderView(view);
    }

    public void deleteHeader(View view) {
        if (view != null) removeHeaderView(view);
    }

    public void addFooter(View view) {
        if (view != null && view.getParent() == null) {
            addFooterView(view);
            mFooters.add(view);
        }
    }

    public void deleteFooter(View view) {
        if (view != null) {
            // The overridden removeFooterView below already drops the view from mFooters, so this
            // second remove finds nothing and does no harm.
            removeFooterView(view);
            mFooters.remove(view);
        }
    }

    @Override
    public boolean removeFooterView(View v) {
        mFooters.remove(v);
        return super.removeFooterView(v);
    }

    /**
     * 列表不能直接移除子视图：移除第index个尾部
     */
    @Override
    public void removeViewAt(int index) {
        // With three footers added, removeViewAt(1) removes the second one; an index outside 0..2
        // does nothing, and ordinary rows are never removed this way.
        if (index >= 0 && index < mFooters.size()) deleteFooter(mFooters.get(index));
    }
}
