/*
 * Watches the decor view's global layouts and compares the window's visible height with the last
 * accepted height. A drop of more than 200 px is reported as the keyboard showing, and a rise of
 * more than 200 px as it hiding, each with the change in pixels. setListener creates a new
 * instance on every call and attaches the listener right after the layout callback is registered.
 */
package com.lanlatro.epark.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 软键盘弹出、收起的监听（按可见区域高度的变化判断）
 */
public class SoftKeyBoardListener {

    //* 高度变化超过该值才视为键盘弹出或收起
    private static final int MIN_CHANGE = 200;

    private final View mRootView;
    private int mVisibleHeight;
    private OnSoftKeyBoardChangeListener mListener;

    private SoftKeyBoardListener(Activity activity) {
        mRootView = activity.getWindow().getDecorView();
        mRootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                mRootView.getWindowVisibleDisplayFrame(r);
                int visibleHeight = r.height();
                // The first layout only records the baseline height.
                if (mVisibleHeight == 0) {
                    mVisibleHeight = visibleHeight;
                    return;
                }
                if (mVisibleHeight == visibleHeight) return;
                // Changes of 200 px or less leave the baseline as it is, so several small shifts
                // add up until together they pass the limit. For example, a visible height going
                // from 1920 to 1100 reports keyBoardShow(820).
                if (mVisibleHeight - visibleHeight > MIN_CHANGE) {
                    if (mListener != null) mListener.keyBoardShow(mVisibleHeight - visibleHeight);
                    mVisibleHeight = visibleHeight;
                } else if (visibleHeight - mVisibleHeight > MIN_CHANGE) {
                    if (mListener != null) mListener.keyBoardHide(visibleHeight - mVisibleHeight);
                    mVisibleHeight = visibleHeight;
                }
            }
        });
    }

    public static void setListener(Activity activity, OnSoftKeyBoardChangeListener listener) {
        new SoftKeyBoardListener(activity).mListener = listener;
    }

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }
}
