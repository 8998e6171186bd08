/*
 * Builds a ViewPager header inside viewRoot with one page per home control, and keeps the number
 * of pages in step with the time list delivered by the counting base class. The constructor
 * creates one default control and then posts a runnable to viewRoot. That runnable inflates the
 * layout, attaches the adapter, and registers the handler and count receiver. When
 * solveTimeCountChange receives a time list, resetControls compares the new control total with
 * sizeControlInfo, adds or removes controls at the end, refreshes the adapter, and updates the
 * indicator. resetControls reads the adapter, viewPager and indicator fields, which are set only
 * by the posted runnable, so it must run after that runnable.
 */
package com.lanlatro.epark.activity.manage.home;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.lanlatro.epark.R;
import com.lanlatro.epark.activity.manage.AbstractManagerCount;
import com.lanlatro.epark.http.mode.HomeControllSizeInfo;
import com.lanlatro.epark.http.mode.ResTimeInfo;
import com.lanlatro.epark.util.TagUtil;
import com.rd.PageIndicatorView;

import java.util.ArrayList;
import java.util.List;

public class HomeViewManager extends AbstractManagerCount implements ViewPager.OnPageChangeListener {
    private View rlCountHomePager;
    private Activity context;
    private ViewGroup viewRoot;
    private List<AbstractHomeViewControl> listControls;
    private ViewPager viewPager;
    private List<View> listViews;
    private PagerAdapter adapter;
    private int DELAY_MILLIS = 5000;
    public static int positionPage;
    private boolean hasEmptyView = true;
    private View rlIndicator;
    private PageIndicatorView indicatorView;
    /**
     * Holds the last applied sizes. resetControls2 compares new sizes against it and replaces it
     * when the totals differ or are forced to one.
     */
    private HomeControllSizeInfo sizeControlInfo;

    public HomeViewManager(ViewGroup viewRoot, Activity context, HomeControllSizeInfo control) {
        this.viewRoot = viewRoot;
        this.context = context;
        this.sizeControlInfo = control;
        // initControls runs before the post, so listViews already holds one page when
        // initViewPager creates the adapter.
        initControls();
        postRunnable();
    }

    private void initControls() {
        listControls = new ArrayList<>();
        listViews = new ArrayList<>();
        addRoadParkView(0, HomeRoadSideView.CONSTANT_PARK_STYLE_NO_PARK);
    }

    private void postRunnable() {
        // post queues the setup on the root view's message queue instead of running it inside the
        // constructor.
        viewRoot.post(new HomeViewRunnable());
    }

    private class HomeViewRunnable implements Runnable {

        @Override
        public void run() {
            // initView comes first because it creates the pager, adapter and indicator views that
            // later count updates use.
            initView();
            initData();
            initHandler(context);
            regCountReceiver(context);
        }
    }

    private void initView() {
        addViewLayout();
        initViewPager();
    }

    private void addViewLayout() {
        // Clears any existing children so the inflated layout becomes the only child of viewRoot.
        viewRoot.removeAllViews();
        View viewLayout = getViewLayout();
        rlCountHomePager = viewLayout.findViewById(R.id.rl_count_home_pager);
        addShapeBackground();
        viewPager = (ViewPager) viewLayout.findViewById(R.id.center_view_pager);
        viewRoot.addView(viewLayout);

        rlIndicator = viewLayout.findViewById(R.id.rl_indicator);
        indicatorView = (PageIndicatorView) viewLayout.findViewById(R.id.view_indicator);
    }

    public View getViewLayout() {
        // Inflating with a null parent ignores the root element's layout_ attributes; addView
        // applies default params instead.
        return context.getLayoutInflater().inflate(R.layout.view_count_home_title_pager, null);
    }

    private void addShapeBackground() {
    }

    private void initViewPager() {
        adapter = new HomeHeaderAdapter(listViews);
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(this);
    }

    public void onDestroy() {
        // Unregisters the count receiver first, then destroys each control in list order.
        unregCountReceiver(context);

        for (AbstractHomeViewControl control : listControls) {
            control.onDestroy();
        }
    }


    private void initData() {

    }

    // 用于计时成功之后重置组件数量 包括Indicator 和里面viewpager子fragment的增减
    @Override
    protected void solveTimeCountChange(Object data) {
        // data must be a List; a non-List value throws ClassCastException here.
        List<ResTimeInfo> timeInfosCurr = (List<ResTimeInfo>) data;
        resetControls(timeInfosCurr);
    }

    public synchronized void resetControls(final List<ResTimeInfo> timeInfosCurr) {
        TagUtil.showLogDebug("HomeViewManager：resetControls");
        // 重新取得这次有几个Controls
        HomeControllSizeInfo controlInfoCurr = getDiffSize(timeInfosCurr);
        // 控件增减,如果无变化则不用通知刷新
        if (resetControls2(controlInfoCurr, timeInfosCurr)) {
            TagUtil.showLogDebug("HomeViewManager：viewpager 刷新");
            // Runs only when the control count changed, so unchanged counts cause no pager
            // refresh.
            adapter.notifyDataSetChanged();
        }

        // 更新Indicator
        int count = timeInfosCurr.size();
        // Visibility uses the raw time-list size, but the count uses controlInfoCurr.
        // resetControls2 may have raised that object to one road-side control when the list is
        // empty.
        rlIndicator.setVisibility(count > 1 ? View.VISIBLE : View.INVISIBLE);
        indicatorView.setCount(controlInfoCurr.getTotalSize());

        // Posted to the pager so it runs after pending UI work. For an empty time list it closes
        // the first control's count text.
        viewPager.post(new Runnable() {
            @Override
            public void run() {
                if (timeInfosCurr.size() <= 0)
                    closeRoadCountText();
            }
        });

    }

    /**
     * Returns true only when controls were added or removed. Example: old total 1, new total 3
     * adds controls at indices 1 and 2, reading timeInfosCurr entries 1 and 2.
     */
    private synchronized boolean resetControls2(HomeControllSizeInfo newSizeInfo, List<ResTimeInfo> timeInfosCurr) {
        int newSize = newSizeInfo.sizeRoadSide + newSizeInfo.sizeParkLot;
        int oldSize = sizeControlInfo.sizeRoadSide + sizeControlInfo.sizeParkLot;
        // Equal totals return before any change, and sizeControlInfo keeps its old object.
        if (newSize == oldSize) {
            return false;
        }

        // 没有控件时保留一个默认控件
        if (newSize == 0) {
            // A zero total is replaced by one road-side control, so the pager never drops to zero
            // pages. Example: old 1, new 0 becomes 1, equals old, stores the info and returns
            // false.
            newSizeInfo.sizeRoadSide = 1;
            newSize = newSizeInfo.sizeRoadSide + newSizeInfo.sizeParkLot;
            hasEmptyView = true;
        }

        // 控件数与原来相同则不必响应接下去的步骤
        if (newSize == oldSize) {
            this.sizeControlInfo = newSizeInfo;
            return false;
        }

        this.sizeControlInfo = newSizeInfo;
        if (newSize - oldSize > 0) {
            for (int i = 0; i < newSize - oldSize; i++) {
                // The next index equals listControls.size(), which also indexes timeInfosCurr, so
                // the list needs at least newSize entries. parktype "1" selects road-park style;
                // any other value selects lot-park style.
                if ("1".equals(timeInfosCurr.get(listControls.size()).parktype)) {
                    addRoadParkView(listControls.size(), HomeRoadSideView.CONSTANT_PARK_STYLE_ROAD_PARK);
                    continue;
                }
                addRoadParkView(listControls.size(), HomeRoadSideView.CONSTANT_PARK_STYLE_LOT_PARK);
            }
        } else if (newSize - oldSize < 0) {
            for (int i = 0; i < Math.abs(newSize - oldSize); i++) {
                // Each step removes the last control, so removal always trims from the end.
                removeRoadParkView();
            }
        }

        return true;
    }

    private synchronized void addRoadParkView(int index, int style) {
        // Each control gets its position and style. Its view is appended at the same index in
        // listViews, keeping the two lists parallel.
        AbstractHomeViewControl viewControl = new HomeRoadSideView(context, index, style);
        listControls.add(viewControl);
        listViews.add(viewControl.getView());
        viewControl.reqPostRun(index);
    }

    private synchronized void removeRoadParkView() {
        int index = listControls.size() - 1;
        // index > 0 keeps the first control, so the call does nothing when only one control
        // remains.
        if (index > 0) {
            listControls.remove(index).onDestroy();
            listViews.remove(index);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageSelected(int position) {
    }

    public void closeRoadCountText() {
        // Guards against an empty list before touching the first control.
        if (listControls.size() > 0)
            listControls.get(0).closeCountText(true);
    }

    public void onHiddenChanged(boolean isHidden) {
    }
}
