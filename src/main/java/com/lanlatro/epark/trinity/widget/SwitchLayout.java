/*
 * Rotates a run of items through the two children of a ViewSwitcher, sliding the next one up from
 * below every mSwitchTime milliseconds. Setting a layout resource makes this view its own factory,
 * and the OnSwitchViewListener fills whichever child is about to show with the data for its
 * position. setCount starts or stops a Handler loop: start posts one delayed message, and each
 * message calls showNext and posts the next one until stop clears the flag and the queue.
 */
package com.lanlatro.epark.trinity.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ViewSwitcher;

import com.lanlatro.epark.R;

/**
 * 用于Top的轮播;
 * 支持自定义动画;
 * 由于ViewSwitcher本身具备切换子控件功能,
 * 故可直接使用其已有的方法,
 * 如果子集修改的过程中,动画会重复执行.
 */
public class SwitchLayout extends ViewSwitcher implements ViewSwitcher.ViewFactory, View.OnClickListener {
    /**
     * -1 means no layout yet; it keeps isSwitchable false and setViewLayoutRes ignores it.
     */
    private int mViewLayoutRes = -1;
    private int mCount;
    /**
     * Counts every step taken without wrapping; the shown item is this value modulo mCount.
     */
    private int mPosition;
    private boolean isStart;

    // 轮播图显示时间，默认3S
    private long mSwitchTime = 3000;
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // A message that arrives after stop cleared the flag ends the loop instead of
            // switching.
            if (isStart) {
                showNext();
                // start calls stop first, so reposting here leaves at most one step queued.
                start();
            } else {
                stop();
            }
            return true;
        }
    });
    private OnItemClickListener mOnItemClickListener;
    private OnSwitchViewListener mOnSwitchViewListener;

    public SwitchLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SwitchLayout);
        // A missing attribute yields -1, leaving the switcher idle until a resource is set in
        // code.
        setViewLayoutRes(a.getResourceId(R.styleable.SwitchLayout_switchLayout_a_view_layout, -1));
        a.recycle();
    }

    public SwitchLayout(Context context) {
        this(context, null);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The slide distance equals the new height, so the incoming child starts just below the
        // view and the outgoing one ends just above it, over 500 ms.
        setAnimTime(500, h);
    }

    @Override
    public View makeView() {
        // The parent is passed only to build layout params; false leaves adding the view to
        // ViewSwitcher.
        View view = LayoutInflater.from(getContext()).inflate(mViewLayoutRes, this, false);
        view.setOnClickListener(this);
        return view;
    }

    @Override
    public void showNext() {
        if (isSwitchable()) {
            mPosition++;
            // getNextView is the hidden child, so it is filled for the new position before
            // super.showNext animates it in.
            View view = getNextView();
            onSwitchView(view, getPosition(view));
            super.showNext();
        }
    }

    public boolean isSwitchable() {
        return mViewLayoutRes != -1 && getCount() > 1;
    }

    public int getPosition() {
        // mPosition is the shown item's position before the remainder. Once it is 7, with a count
        // of 3, this returns 1.
        return getCount() > 0 ? mPosition % getCount() : 0;
    }

    /**
     * The anchor is not read, so a click on the shown child reports the shown item; a negative
     * remainder is raised to 0.
     */
    public int getPosition(View anchor) {
        int position = getCount() > 0 ? mPosition % getCount() : 0;
        if (position < 0)
            position = 0;
        return position;
    }

    public int getCount() {
        return mCount;
    }

    public void setCount(int count) {
        // Setting the same count again leaves a running loop and its timing untouched.
        if (mCount != count) {
            mCount = count;
            if (count > 1) {
                start();
            } else {
                stop();
            }
        }
    }

    public void setViewLayoutRes(int res) {
        if (mViewLayoutRes != res && res != -1) {
            removeAllViews();
            // The first child shows item 0, so the first showNext brings item 1.
            mPosition = 0;
            mViewLayoutRes = res;
            // setFactory has ViewSwitcher call makeView for its two children, so child 0 exists
            // before it is bound.
            setFactory(this);
            onSwitchView(getChildAt(0), 0);
        }
    }

    public void setAnimTime(long millis) {
        // Before layout the height is 0, so the duration doubles as the slide distance in pixels;
        // onSizeChanged later resets it to the height with 500 ms.
        setAnimTime(millis, getHeight() > 0 ? getHeight() : (int) millis);
    }

    private void setAnimTime(long millis, int distance) {
        if (millis > 0) {
            TranslateAnimation in = new TranslateAnimation(0, 0, distance, 0);
            in.setDuration(millis);
            in.setInterpolator(new AccelerateInterpolator());

            TranslateAnimation out = new TranslateAnimation(0, 0, 0, -distance);
            out.setDuration(millis);
            out.setInterpolator(new AccelerateInterpolator());
            setInAnimation(in);
            setOutAnimation(out);
        }
    }

    public void start() {
        stop();
        if (isSwitchable()) {
            isStart = true;
            handler.sendEmptyMessageDelayed(0, mSwitchTime);
        }
    }

    public void stop() {
        isStart = false;
        handler.removeMessages(0);
    }

    public void recycle() {
        stop();
        handler = null;
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null)
            mOnItemClickListener.onItemClick(v, getPosition(v));
    }

    private void onSwitchView(View view, int position) {
        if (mOnSwitchViewListener != null)
            mOnSwitchViewListener.onSwitchView(view, position);
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        mOnItemClickListener = l;
    }

    public void setOnSwitchViewListener(OnSwitchViewListener l) {
        mOnSwitchViewListener = l;
        // Binds the first child right away, so a listener set after the layout resource still
        // fills the initial view.
        if (getChildCount() > 0)
            onSwitchView(getChildAt(0), 0);
    }


    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnSwitchViewListener {
        void onSwitchView(View view, int position);
    }

}
