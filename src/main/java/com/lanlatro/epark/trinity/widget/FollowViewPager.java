/*
 * Links two pagers: scroll offsets and page selections of the one being moved are replayed on the
 * follower with scrollTo or setCurrentItem. mFollowing is true while a replay runs, so the scroll
 * and page-change callbacks those calls fire on the follower do not drive the first pager back.
 * For two-way following, setFollowViewPager is called on each pager with the other.
 */
package com.lanlatro.epark.trinity.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 联动的 ViewPager：滑动本页时，跟随的 ViewPager 同步滚动到相同的位置，页面选中后同步当前页。
 * Two pagers can follow each other; the pager being moved by the user drives, and the follower's
 * own movement does not drive back.
 */
public class FollowViewPager extends ViewPager {

    private FollowViewPager mFollowViewPager;
    /**
     * True only inside follow and followScroll; while set, this pager's own callbacks do not
     * forward to its follower.
     */
    private boolean mFollowing;
    /** The scroll x of page 0 as this pager lays it out: after a data change the pages are laid out from the current one. */
    private int mPageZeroX;

    public FollowViewPager(Context context) {
        super(context);
        init();
    }

    public FollowViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (!mFollowing && mFollowViewPager != null) {
                    mFollowViewPager.follow(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == SCROLL_STATE_IDLE && !mFollowing && mFollowViewPager != null) {
                    mFollowViewPager.follow(getCurrentItem());
                }
            }
        });
    }

    /**
     * 设置跟随本页滑动的 ViewPager（null 取消跟随）
     */
    public void setFollowViewPager(FollowViewPager followViewPager) {
        // A pager given as its own follower is stored as null, i.e. it has no follower.
        mFollowViewPager = followViewPager == this ? null : followViewPager;
    }

    @Override
    protected void onPageScrolled(int position, float offset, int offsetPixels) {
        super.onPageScrolled(position, offset, offsetPixels);
        // Solves scrollX = pageZeroX + position * pageWidth + offsetPixels for pageZeroX. Example:
        // width 1080, no padding or margin, position 2, offsetPixels 100, scrollX 2260 gives 2260
        // - 100 - 2160 = 0.
        mPageZeroX = getScrollX() - offsetPixels - position * (getWidth() - getPaddingLeft() - getPaddingRight() + getPageMargin());
        if (!mFollowing && mFollowViewPager != null) {
            mFollowViewPager.followScroll(position, offset);
        }
    }

    private void follow(int position) {
        // Positions the follower's adapter cannot show are ignored.
        if (getAdapter() == null || position < 0 || position >= getAdapter().getCount()) {
            return;
        }
        mFollowing = true;
        try {
            if (getCurrentItem() != position) {
                setCurrentItem(position, false);
            } else {
                // When the page is already current, setCurrentItem would not undo a partial follow
                // scroll, so the follower is scrolled straight to that page's resting x.
                scrollTo(mPageZeroX + position * (getWidth() - getPaddingLeft() - getPaddingRight() + getPageMargin()), getScrollY());
            }
        } finally {
            mFollowing = false;
        }
    }

    private void followScroll(int position, float offset) {
        if (getAdapter() == null || getAdapter().getCount() == 0 || getWidth() == 0) {
            return;
        }
        mFollowing = true;
        try {
            int pageWidth = getWidth() - getPaddingLeft() - getPaddingRight() + getPageMargin();
            // Uses the follower's own page width. Example: pageZeroX 0, position 1, offset 0.5,
            // pageWidth 1000 scrolls to 1500, so pagers of different widths stay proportional.
            scrollTo(mPageZeroX + (int) ((position + offset) * pageWidth), getScrollY());
        } finally {
            mFollowing = false;
        }
    }
}
