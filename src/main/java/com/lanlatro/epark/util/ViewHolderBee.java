/*
 * View holder for ListView adapters. get() reuses the holder stored in a recycled row's tag, or
 * inflates the layout and tags the new row with a new holder. getView caches findViewById results
 * by id, and the setters chain by returning this. A typical getView calls get(), fills the row
 * through the setters, and returns getConvertView().
 */
package com.lanlatro.epark.util;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 列表（ListView）条目的视图持有者：缓存条目中查找过的视图
 */
public class ViewHolderBee {

    private final SparseArray<View> mViews = new SparseArray<>();
    private final View mConvertView;

    private ViewHolderBee(Context context, ViewGroup parent, int layoutId) {
        mConvertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // Storing the holder in the tag lets get() find it again when the list recycles this row.
        mConvertView.setTag(this);
    }

    /**
     * 复用convertView的持有者，没有时新建
     */
    public static ViewHolderBee get(Context context, View convertView, ViewGroup parent, int layoutId) {
        // A recycled row whose tag is not a holder is ignored and a new row is inflated.
        if (convertView == null || !(convertView.getTag() instanceof ViewHolderBee)) {
            return new ViewHolderBee(context, parent, layoutId);
        }
        return (ViewHolderBee) convertView.getTag();
    }

    public View getConvertView() {
        return mConvertView;
    }

    public View getView(int viewId) {
        View view = mViews.get(viewId);
        // A missing id is looked up again on each call, because the cached null reads as not
        // found.
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return view;
    }

    public ViewHolderBee setText(int viewId, String text) {
        TextView view = (TextView) getView(viewId);
        if (view != null) view.setText(text);
        return this;
    }

    /**
     * 设置文字，其中与query相同的部分以color突出显示
     */
    public ViewHolderBee setTextQuery(int viewId, String text, String query, int color) {
        TextView view = (TextView) getView(viewId);
        if (view == null) return this;
        // Empty text or an empty query sets the text without spans.
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(query)) {
            view.setText(text);
            return this;
        }
        SpannableString span = new SpannableString(text);
        int start = text.indexOf(query);
        // Marks each non-overlapping, case-sensitive match. Searching resumes after each match, so
        // "aaa" with query "aa" highlights only the first two characters.
        while (start >= 0) {
            span.setSpan(new ForegroundColorSpan(color), start, start + query.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            start = text.indexOf(query, start + query.length());
        }
        view.setText(span);
        return this;
    }

    public ViewHolderBee setImageResource(int viewId, int resId) {
        ImageView view = (ImageView) getView(viewId);
        if (view != null) view.setImageResource(resId);
        return this;
    }

    /**
     * 设置文字与点击
     */
    public ViewHolderBee setTextClick(int viewId, String text, View.OnClickListener listener) {
        TextView view = (TextView) getView(viewId);
        if (view != null) {
            view.setText(text);
            view.setOnClickListener(listener);
        }
        return this;
    }

    /**
     * @param isShow true显示，false隐藏（GONE）
     */
    public ViewHolderBee setViewsGone(int[] viewIds, boolean isShow) {
        // Ids not found in the row are skipped.
        for (int id : viewIds) {
            View view = getView(id);
            if (view != null) view.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
        return this;
    }
}
