package com.lanlatro.epark.view.refresh;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListView;
import android.widget.TextView;

/**
 * Pull-to-refresh around a ListView that also loads more: pulling up at the end of the list shows
 * a "loading" footer and calls OnLoadListener.onLoad until setLoading(false). After
 * setIsGetedFullData(true) no more loads start.
 */
public class SwipeToRefreshLayout extends SwipeRefreshLayout {

    private final int touchSlop;
    /** The refresh spinner that SwipeRefreshLayout adds as its own child. */
    private final View refreshIndicator;
    private ListView listView;
    private TextView footerView;
    /** The list the loading footer is added to, or null. */
    private ListView footerList;
    private OnLoadListener onLoadListener;
    private boolean isLoading;
    private boolean isGetedFullData;
    private float downY;
    private float lastY;

    public SwipeToRefreshLayout(Context context) {
        this(context, null);
    }

    public SwipeToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        refreshIndicator = getChildCount() > 0 ? getChildAt(0) : null;
    }

    /**
     * Removes the content views but keeps the refresh spinner, so a new list can be put in.
     */
    @Override
    public void removeAllViews() {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            if (getChildAt(i) != refreshIndicator) {
                removeViewAt(i);
            }
        }
    }

    public void setOnLoadListener(OnLoadListener listener) {
        this.onLoadListener = listener;
    }

    /** true: every page is there, so pulling up loads nothing more. */
    public void setIsGetedFullData(boolean isGetedFullData) {
        this.isGetedFullData = isGetedFullData;
    }

    /** Starts or ends a load; ending it removes the footer. */
    public void setLoading(boolean loading) {
        isLoading = loading;
        if (!loading) {
            deleteFooter();
            return;
        }
        ListView list = findListView();
        if (list != null && footerList != list) {
            deleteFooter();
            list.addFooterView(getFooterView(), null, false);
            footerList = list;
        }
    }

    /** Removes the loading footer from the list. */
    public void deleteFooter() {
        if (footerList != null) {
            footerList.removeFooterView(footerView);
            footerList = null;
        }
    }

    private TextView getFooterView() {
        if (footerView == null) {
            footerView = new TextView(getContext());
            footerView.setGravity(Gravity.CENTER);
            int pad = (int) (getResources().getDisplayMetrics().density * 12);
            footerView.setPadding(pad, pad, pad, pad);
            footerView.setText("正在加载...");
        }
        return footerView;
    }

    /** The list among the children; the caller may swap it with removeAllViews and addView. */
    private ListView findListView() {
        if (listView != null && listView.getParent() == this) return listView;
        listView = null;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof ListView) {
                listView = (ListView) child;
                break;
            }
        }
        return listView;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getRawY();
                lastY = downY;
                break;
            case MotionEvent.ACTION_MOVE:
                lastY = event.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                lastY = event.getRawY();
                if (canLoad()) {
                    load();
                }
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    private boolean canLoad() {
        return onLoadListener != null && !isLoading && !isGetedFullData && !isRefreshing()
                && downY - lastY >= touchSlop && isAtBottom();
    }

    private boolean isAtBottom() {
        ListView list = findListView();
        if (list == null || list.getAdapter() == null || list.getCount() == 0) return false;
        if (list.getLastVisiblePosition() != list.getCount() - 1) return false;
        View last = list.getChildAt(list.getChildCount() - 1);
        return last == null || last.getBottom() <= list.getHeight() - list.getPaddingBottom();
    }

    private void load() {
        setLoading(true);
        onLoadListener.onLoad();
    }

    public interface OnLoadListener {
        void onLoad();
    }
}
