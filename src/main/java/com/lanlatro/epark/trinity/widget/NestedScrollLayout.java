/*
 * Vertical container whose first child is a header that scrolls away while the last child, sized
 * to fill, takes over the space. adjustSize records the header height in mScrollSize and sets the
 * last child's height; getScrollSize gives the scroll range, less mOffsetSize so that much header
 * stays pinned. As nested-scrolling parent it takes vertical scroll from a child in
 * onNestedPreScroll until the header is collapsed, or on the way back until the child is at its
 * top, and fling or toggle animates scrollY to either end through scrollTo, which clamps and
 * reports progress. Over-scroll at either end and quick upward swipes go to OnOverScrollListener.
 */
package com.lanlatro.epark.trinity.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.SystemClock;
import android.support.v4.view.NestedScrollingParent;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * 上下控制滑动的容器
 */
public class NestedScrollLayout extends LinearLayout implements NestedScrollingParent {
    private int mFillHeight;//全屏剩余高度
    private boolean mScrollEnable = true;
    private boolean mFillViewport = true;
    /**
     * Header (first child) height from the last adjustSize; 0 with fewer than two children.
     */
    private int mScrollSize;
    /**
     * Part of the header kept on screen when collapsed.
     */
    private int mOffsetSize;
    /**
     * Shared by fling and toggle; each new run cancels the previous one.
     */
    private ValueAnimator mOffsetAnimator;
    private OnOverScrollListener mOnOverScrollListener;
    private OnScrollChangedListener mOnScrollChangedListener;

    public NestedScrollLayout(Context context) {
        this(context, null);
    }

    public NestedScrollLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NestedScrollLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayout.VERTICAL);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        adjustSize();
    }

    /**
     * 获得全屏高度
     */
    public int getFillHeight() {
        return mFillHeight;
    }

    /**
     * 指定一个偏移量，达到对偏移量之下的TextView进行头部固定
     */
    public void setOffsetSize(int offsetSize) {
        // Zero, negative or unchanged values are ignored, so this method cannot set the offset
        // back to 0.
        if (offsetSize > 0 && mOffsetSize != offsetSize) {
            this.mOffsetSize = offsetSize;
        }
    }

    /**
     * Recomputes when the size is unknown or a visible header's measured height no longer matches,
     * then subtracts the pinned offset; if the offset is not below the header height the full
     * height is used, e.g. header 300 with offset 100 gives 200, with offset 400 gives 300.
     */
    private int getScrollSize() {
        if (mScrollSize <= 0 || (getChildCount() > 1 && getChildAt(0).getVisibility() == View.VISIBLE
                && getChildAt(0).getMeasuredHeight() != mScrollSize)) {
            adjustSize();
        }
        int maxSize = mScrollSize > 0 ?
                (mScrollSize - mOffsetSize > 0 ? mScrollSize - mOffsetSize : mScrollSize) : 0;
        return maxSize;
    }

    /**
     * Example: own measured height 1000, header 300, no margins: with fillViewport the last child
     * gets 1000, so it fills the view once the header is gone; without it, 700. Margins of visible
     * children up to the last are subtracted first, and a negative result becomes 0.
     */
    private void adjustSize() {
        mScrollSize = 0;
        int count = getChildCount();
        if (count <= 1) {
            return;
        }
        int childSpacingHeight = 0;// LayoutParams height
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != View.VISIBLE) {
                continue;
            }
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            if (lp instanceof LayoutParams) {
                LayoutParams mlp = (LayoutParams) lp;
                childSpacingHeight += mlp.topMargin + mlp.bottomMargin;
            }
            if (i == 0) {
                mScrollSize = child.getMeasuredHeight();
            } else if (i == count - 1) {// last fill
                mFillHeight = getMeasuredHeight() - childSpacingHeight;
                int layoutHeight = mFillHeight - mScrollSize;
                if (isFillViewport()) {
                    layoutHeight = mFillHeight;
                }
                // The new height is only read when the child is next measured.
                lp.height = layoutHeight > 0 ? layoutHeight : 0;
            }
        }
    }

    public boolean isScrollEnable() {
        return mScrollEnable;
    }

    public boolean isFillViewport() {
        return mFillViewport;
    }

    public void setScrollEnable(boolean scrollEnable) {
        this.mScrollEnable = scrollEnable;
    }

    public void setFillViewport(boolean fillViewport) {
        if (this.mFillViewport != fillViewport) {
            this.mFillViewport = fillViewport;
            // Recomputes at once so the last child's height follows the new mode.
            adjustSize();
        }
    }

    @Override
    public int getNestedScrollAxes() {
        return 0;
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int nestedScrollAxes) {
        mFirstPreScroll = false;
        return isScrollEnable() && (nestedScrollAxes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedScrollAccepted(View child, View target, int axes) {
    }

    @Override
    public void onStopNestedScroll(View target) {
        mFirstPreScroll = false;
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
    }
    /**
     * mFirstPreScroll limits over-scroll reports to the first pre-scroll of each nested scroll;
     * mFirstScroll is set once and never cleared, so it marks only the very first pre-scroll of
     * this view; mLastScrollTop remembers whether the previous pre-scroll was at the top.
     */
    private boolean mFirstPreScroll, mFirstScroll,mLastScrollTop, mLastScrollBottom;


    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {

        if (!isScrollEnable()) {
            return;
        }
        //上滑触顶和下滑触底的监听
        boolean scrollTop = dy < 0 && getScrollY() <= 0 && !target.canScrollVertically(-1);
        boolean scrollBottom = dy > 0 && getScrollY() >= getScrollSize() && !target.canScrollVertically(1);
        // Only the first pre-scroll of a nested scroll can report. A top report also needs the
        // previous pre-scroll, the last one of the preceding nested scroll, to have been at the
        // top (or this to be the first ever), so reaching the top in one drag is reported when the
        // next drag starts there; bottom reports need no such condition.
        if (scrollBottom != scrollTop && !mFirstPreScroll) {
            if (mOnOverScrollListener != null) {
                mFirstPreScroll = true;
                if (scrollTop && (mLastScrollTop || !mFirstScroll)) {
                    mFirstScroll = true;
                    mOnOverScrollListener.onOverScroll(this, true, false);
                } else if (scrollBottom) {
                    mOnOverScrollListener.onOverScroll(this, false, true);
                }
            }
        }
        mFirstPreScroll = true;
        mFirstScroll = true;
        mLastScrollTop = scrollTop;

        // Up-drags are taken until the header is collapsed; down-drags only once the child can no
        // longer scroll up, so the child first scrolls its own content back. The whole dy is
        // marked consumed, including any part scrollTo clamps off.
        boolean isTrippedUp = dy > 0 && getScrollY() < getScrollSize();
        boolean isTrippedDown = dy < 0 && getScrollY() >= 0 && !target.canScrollVertically(-1);
        if (isTrippedUp || isTrippedDown) {
            scrollBy(0, dy);//power by the nested scroll offset
            consumed[1] = dy;//patch the offset to consumed.
        }
    }

    @Override
    public boolean onNestedPreFling(View target, float velocityX, float velocityY) {//VelocityY Y方向速率 像素/s
        return false;
    }

    @Override
    public boolean onNestedFling(View target, float velocityX, float velocityY, boolean consumed) {
        if (!isScrollEnable()) {
            return false;
        }
        if (target instanceof RecyclerView && velocityY < 0) {
            consumed = target.canScrollVertically(-1);
        }
        animateScroll(velocityY, computeDuration(consumed ? velocityY : 0), consumed);
        return true;
    }

    /**
     * Distance is what is left to collapse for positive velocity, otherwise scrollY. Example:
     * range 300, scrollY 100, velocity 2000: distance 200, 3 * round(100) = 300 ms; velocity 0
     * with height 1000: distance 100, (0.1 + 1) * 150 = 165 ms.
     */
    private int computeDuration(float vy) {
        int duration;
        if (vy > 0) {
            duration = Math.abs(0 - (getScrollSize() - getScrollY()));
        } else {
            duration = Math.abs(getScrollSize() - (getScrollSize() - getScrollY()));
        }
        float distance = duration;
        vy = Math.abs(vy);
        if (vy > 0) {
            duration = 3 * Math.round(1000 * (distance / vy));
        } else {
            final float range = distance / getHeight();
            duration = (int) ((range + 1) * 150);
        }
        return duration;
    }

    /**
     * 切换动画
     */
    public void toggle(boolean visible) {
        // Showing scrolls to 0 with velocity -1, whose computed duration is 3000 ms or more for
        // any scrollY above 0 and so hits the 600 ms cap; hiding passes 0, giving (scrollY /
        // height + 1) * 150 ms.
        int vy = visible ? -1 : 0;
        animateScroll(vy, computeDuration(vy == 0 ? 0 : -1), false);
    }

    /**
     * With negative velocity and pingPong set, any running animation is cancelled and the layout
     * stays where it is.
     */
    private void animateScroll(float vy, int duration, boolean pingPong) {
        int scrollY = getScrollY();
        int scrollSize = getScrollSize();

        if (mOffsetAnimator == null) {
            mOffsetAnimator = new ValueAnimator();
            mOffsetAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    if (animation.getAnimatedValue() instanceof Integer) {
                        // scrollTo clamps every animated value, so a range computed before a size
                        // change cannot overshoot.
                        NestedScrollLayout.this.scrollTo(0, (int) animation.getAnimatedValue());
                    }
                }
            });
        } else {
            mOffsetAnimator.cancel();
        }

        duration = Math.min(duration, 600);
        mOffsetAnimator.setDuration(duration);
        if (vy >= 0) {
            mOffsetAnimator.setIntValues(scrollY, scrollSize);
            mOffsetAnimator.start();
        } else if (!pingPong) {
            mOffsetAnimator.setIntValues(scrollY, 0);
            mOffsetAnimator.start();
        }
    }

    @Override
    public void scrollTo(int x, int y) {

        // Every scroll, including scrollBy and the animator, is held within 0 to getScrollSize();
        // percent is scrollY over that range, e.g. 150 of 300 gives 0.5.
        if (y < 0) {
            y = 0;
        }
        if (y > getScrollSize()) {
            y = getScrollSize();
        }
        if (y != getScrollY()) {
            super.scrollTo(x, y);
            //获取到Y轴的偏移多少,达到指定偏移量时，吸顶(或继续向下移动)
            if (!isScrollEnable()) {
                return;
            }
            if (mOnScrollChangedListener != null && getChildCount() > 1) {
                int scrollY = getScrollY();
                float percent = (float) scrollY / getScrollSize();
                mOnScrollChangedListener.onScrollChanged(this, scrollY, percent);
            }

        }
    }

    private float downX, downY;
    private long downTime;

    /**
     * With a listener set, a fast upward swipe is offered to onOverDownScroll, whose answer
     * decides whether this layout steals the gesture: more than 20% of the height upward, less
     * than 30% of the width sideways and less than vertically, within 500 ms of DOWN. E.g. 1000 x
     * 600 px needs over 200 px up and under 180 px sideways.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mOnOverScrollListener != null) {
            int width = getWidth();
            int height = getHeight();
            float overflowWidth = width * 0.3f;
            float downHeight = height * 0.2f;
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = ev.getX();
                    downY = ev.getY();
                    downTime = SystemClock.uptimeMillis();
                    break;
                case MotionEvent.ACTION_MOVE:
                    float x = ev.getX();
                    float y = ev.getY();
                    float moveX = x - downX;
                    float moveY = y - downY;
                    float moveXAbs = Math.abs(moveX);
                    float moveYAbs = Math.abs(moveY);

                    if (moveY < 0 && moveXAbs < moveYAbs && moveYAbs > downHeight && moveXAbs < overflowWidth && (SystemClock.uptimeMillis() - downTime) < 500) {
                        return mOnOverScrollListener.onOverDownScroll();
                    }
                    break;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    public void setOnOverScrollListener(OnOverScrollListener onOverScrollListener) {
        this.mOnOverScrollListener = onOverScrollListener;
    }

    public void setOnScrollChangedListener(OnScrollChangedListener onScrollChangedListener) {
        this.mOnScrollChangedListener = onScrollChangedListener;
    }

    /**
     * onOverDownScroll's result becomes onInterceptTouchEvent's result; onOverScroll tells which
     * end was reached.
     */
    public interface OnOverScrollListener {
        boolean onOverDownScroll();

        void onOverScroll(NestedScrollLayout v, boolean isTop, boolean isBottom);
    }

    public interface OnScrollChangedListener {
        /**
         * percent runs from 0 with the header shown to 1 when fully scrolled.
         */
        void onScrollChanged(NestedScrollLayout v, int scrollY, float percent);
    }
}
