/**
 * Stand-in for the maker's pull-to-refresh library (erefreshlib): a vertical layout holding a refreshable view
 * (made by the subclass) between a header and a footer that are hidden above and below it. Pulling down when
 * the view is at its top (or up when at its bottom), as far as the header's (footer's) height, and releasing
 * starts a refresh: the header (footer) stays shown and the listener is called until
 * {@link #onRefreshComplete()}. Child views given in a layout go into the refreshable view.
 */
package com.szchmtech.erefreshlib.library;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

        boolean showHeader() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean showFooter() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    public enum AnimationStyle {
        ROTATE, FLIP
    }

    /** Called for a refresh from either end. */
    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    /** Called for a pull from the start (down) or from the end (up). */
    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private static final float FRICTION = 2.0f;
    private static final int SCROLL_DURATION_MS = 200;

    private static final int STATE_RESET = 0;
    private static final int STATE_PULL_TO_REFRESH = 1;
    private static final int STATE_RELEASE_TO_REFRESH = 2;
    private static final int STATE_REFRESHING = 3;

    private T mRefreshableView;
    private LoadingLayout mHeaderLayout;
    private LoadingLayout mFooterLayout;
    private boolean mViewsAdded;

    private Mode mMode = Mode.PULL_FROM_START;
    private Mode mCurrentMode = Mode.PULL_FROM_START;
    private int mState = STATE_RESET;

    private int mTouchSlop;
    private boolean mIsBeingDragged;
    private float mInitialY;
    private float mLastY;
    private float mLastX;

    private OnRefreshListener<T> mOnRefreshListener;
    private OnRefreshListener2<T> mOnRefreshListener2;
    private ValueAnimator mScrollAnimator;

    public PullToRefreshBase(Context context) {
        super(context);
        init(context, null, Mode.PULL_FROM_START);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, Mode.PULL_FROM_START);
    }

    public PullToRefreshBase(Context context, Mode mode) {
        super(context);
        init(context, null, mode);
    }

    public PullToRefreshBase(Context context, Mode mode, AnimationStyle animStyle) {
        super(context);
        init(context, null, mode);
    }

    /** Makes the view that is refreshed (attrs: those of this layout's tag, may be null). */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    private void init(Context context, AttributeSet attrs, Mode mode) {
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeaderLayout = new LoadingLayout(context, true);
        mFooterLayout = new LoadingLayout(context, false);
        mRefreshableView = createRefreshableView(context, attrs);
        super.addView(mHeaderLayout, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        super.addView(mRefreshableView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        super.addView(mFooterLayout, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mViewsAdded = true;
        setMode(mode);
    }

    /** Children from a layout go into the refreshable view. */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (mViewsAdded && mRefreshableView instanceof ViewGroup) {
            ((ViewGroup) mRefreshableView).addView(child, index, params);
        } else {
            super.addView(child, index, params);
        }
    }

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    public void setMode(Mode mode) {
        mMode = mode == null ? Mode.PULL_FROM_START : mode;
        mHeaderLayout.setVisibility(mMode.showHeader() ? VISIBLE : GONE);
        mFooterLayout.setVisibility(mMode.showFooter() ? VISIBLE : GONE);
        requestLayout();
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        mOnRefreshListener = listener;
        mOnRefreshListener2 = null;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        mOnRefreshListener2 = listener;
        mOnRefreshListener = null;
    }

    /**
     * @param includeStart the header's texts
     * @param includeEnd   the footer's texts
     */
    public ILoadingLayout getLoadingLayoutProxy(final boolean includeStart, final boolean includeEnd) {
        return new ILoadingLayout() {
            @Override
            public void setPullLabel(CharSequence pullLabel) {
                if (includeStart) mHeaderLayout.setPullLabel(pullLabel);
                if (includeEnd) mFooterLayout.setPullLabel(pullLabel);
            }

            @Override
            public void setRefreshingLabel(CharSequence refreshingLabel) {
                if (includeStart) mHeaderLayout.setRefreshingLabel(refreshingLabel);
                if (includeEnd) mFooterLayout.setRefreshingLabel(refreshingLabel);
            }

            @Override
            public void setReleaseLabel(CharSequence releaseLabel) {
                if (includeStart) mHeaderLayout.setReleaseLabel(releaseLabel);
                if (includeEnd) mFooterLayout.setReleaseLabel(releaseLabel);
            }
        };
    }

    /** The arrow of the header and footer. */
    public void setLoadingDrawable(Drawable drawable) {
        mHeaderLayout.setLoadingDrawable(drawable);
        mFooterLayout.setLoadingDrawable(drawable == null ? null : drawable.getConstantState() != null
                ? drawable.getConstantState().newDrawable().mutate() : drawable);
    }

    /** The texts' colour of the header and footer. */
    public void setTextColor(ColorStateList color) {
        mHeaderLayout.setTextColor(color);
        mFooterLayout.setTextColor(color);
    }

    /** The progress indicator's colour of the header and footer. */
    public void setProgressColor(int color) {
        mHeaderLayout.setProgressColor(color);
        mFooterLayout.setProgressColor(color);
    }

    /** Ends the refresh: the header (footer) goes back out of sight. */
    public void onRefreshComplete() {
        if (mState != STATE_RESET) {
            setState(STATE_RESET);
        } else if (getScrollY() != 0) {
            smoothScrollTo(0, null);
        }
    }

    /**
     * Ends the refresh; a successful one (new data) is noted as the header's "last updated" time.
     */
    public void onRefreshComplete(boolean success) {
        if (success) {
            String time = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date());
            mHeaderLayout.setLastUpdatedLabel("最后更新：" + time);
        }
        onRefreshComplete();
    }

    protected boolean isReadyForPullStart() {
        return !mRefreshableView.canScrollVertically(-1);
    }

    protected boolean isReadyForPullEnd() {
        return !mRefreshableView.canScrollVertically(1);
    }

    private boolean isPullEnabled() {
        return mMode != Mode.DISABLED && isEnabled();
    }

    private boolean isReadyForPull() {
        return (mMode.showHeader() && isReadyForPullStart()) || (mMode.showFooter() && isReadyForPullEnd());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The header and footer lie outside the visible area: a negative padding of their heights.
        int header = measureLoadingHeight(mHeaderLayout, widthMeasureSpec);
        int footer = measureLoadingHeight(mFooterLayout, widthMeasureSpec);
        if (getPaddingTop() != -header || getPaddingBottom() != -footer) {
            setPadding(getPaddingLeft(), -header, getPaddingRight(), -footer);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private int measureLoadingHeight(View layout, int widthMeasureSpec) {
        if (layout.getVisibility() == GONE) return 0;
        layout.measure(getChildMeasureSpec(widthMeasureSpec, getPaddingLeft() + getPaddingRight(), LayoutParams.MATCH_PARENT),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        return layout.getMeasuredHeight();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!isPullEnabled()) return false;
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            mIsBeingDragged = false;
            return false;
        }
        if (action != MotionEvent.ACTION_DOWN && mIsBeingDragged) return true;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                if (isReadyForPull()) {
                    mLastY = mInitialY = event.getY();
                    mLastX = event.getX();
                    mIsBeingDragged = false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mState == STATE_REFRESHING) return true;
                float y = event.getY();
                float dy = y - mLastY;
                float dx = Math.abs(event.getX() - mLastX);
                if (Math.abs(dy) > mTouchSlop && Math.abs(dy) > dx) {
                    if (dy > 0 && mMode.showHeader() && isReadyForPullStart()) {
                        startDrag(y, Mode.PULL_FROM_START);
                    } else if (dy < 0 && mMode.showFooter() && isReadyForPullEnd()) {
                        startDrag(y, Mode.PULL_FROM_END);
                    }
                }
                break;
            default:
                break;
        }
        return mIsBeingDragged;
    }

    private void startDrag(float y, Mode mode) {
        mLastY = y;
        mInitialY = y;
        mIsBeingDragged = true;
        mCurrentMode = mode;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isPullEnabled()) return false;
        if (mState == STATE_REFRESHING) return true;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (isReadyForPull()) {
                    mLastY = mInitialY = event.getY();
                    mLastX = event.getX();
                    return true;
                }
                return false;
            case MotionEvent.ACTION_MOVE:
                if (mIsBeingDragged) {
                    mLastY = event.getY();
                    pullEvent();
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mIsBeingDragged) {
                    mIsBeingDragged = false;
                    if (mState == STATE_RELEASE_TO_REFRESH && (mOnRefreshListener != null || mOnRefreshListener2 != null)) {
                        setState(STATE_REFRESHING);
                    } else {
                        setState(STATE_RESET);
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    private void pullEvent() {
        int value;
        int size;
        if (mCurrentMode == Mode.PULL_FROM_END) {
            value = Math.round(Math.max(mInitialY - mLastY, 0) / FRICTION);
            size = mFooterLayout.getHeight();
        } else {
            value = Math.round(Math.min(mInitialY - mLastY, 0) / FRICTION);
            size = mHeaderLayout.getHeight();
        }
        scrollTo(0, value);
        if (value != 0) {
            if (Math.abs(value) < size) {
                if (mState != STATE_PULL_TO_REFRESH) setState(STATE_PULL_TO_REFRESH);
            } else if (mState != STATE_RELEASE_TO_REFRESH) {
                setState(STATE_RELEASE_TO_REFRESH);
            }
        }
    }

    private LoadingLayout currentLayout() {
        return mCurrentMode == Mode.PULL_FROM_END ? mFooterLayout : mHeaderLayout;
    }

    private void setState(int state) {
        mState = state;
        switch (state) {
            case STATE_RESET:
                mIsBeingDragged = false;
                smoothScrollTo(0, new Runnable() {
                    @Override
                    public void run() {
                        mHeaderLayout.reset();
                        mFooterLayout.reset();
                    }
                });
                break;
            case STATE_PULL_TO_REFRESH:
                currentLayout().pullToRefresh();
                break;
            case STATE_RELEASE_TO_REFRESH:
                currentLayout().releaseToRefresh();
                break;
            case STATE_REFRESHING:
                currentLayout().refreshing();
                int target = mCurrentMode == Mode.PULL_FROM_END ? mFooterLayout.getHeight() : -mHeaderLayout.getHeight();
                smoothScrollTo(target, new Runnable() {
                    @Override
                    public void run() {
                        callRefreshListener();
                    }
                });
                break;
            default:
                break;
        }
    }

    private void callRefreshListener() {
        if (mOnRefreshListener != null) {
            mOnRefreshListener.onRefresh(this);
        } else if (mOnRefreshListener2 != null) {
            if (mCurrentMode == Mode.PULL_FROM_END) {
                mOnRefreshListener2.onPullUpToRefresh(this);
            } else {
                mOnRefreshListener2.onPullDownToRefresh(this);
            }
        }
    }

    private void smoothScrollTo(int y, final Runnable then) {
        if (mScrollAnimator != null) {
            mScrollAnimator.removeAllListeners();
            mScrollAnimator.cancel();
        }
        int from = getScrollY();
        if (from == y) {
            if (then != null) then.run();
            return;
        }
        mScrollAnimator = ValueAnimator.ofInt(from, y);
        mScrollAnimator.setDuration(SCROLL_DURATION_MS);
        mScrollAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollTo(0, (Integer) animation.getAnimatedValue());
            }
        });
        mScrollAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (then != null) then.run();
            }
        });
        mScrollAnimator.start();
    }
}
