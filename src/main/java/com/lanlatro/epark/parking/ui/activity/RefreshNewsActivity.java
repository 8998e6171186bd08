/*
 * Shows a pull-to-refresh list of parking news articles and opens a tapped article in
 * ShareWebActivity. initPresenter wraps the bound list and empty views in a PtrViewHelper and
 * joins it to a PullToRefreshPresenter backed by NewsListModel. initData builds the adapter over
 * listData and sets up the RecyclerView. initView installs a refresh callback that swaps
 * listData's contents and then sends the first request, so it depends on the objects made by both
 * earlier methods. Time spent on the page is measured between onResume and onPause and reported as
 * an analytics event.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanlatro.epark.R;
import com.lanlatro.epark.http.mode.ParkConsuInfo;
import com.lanlatro.epark.mine.ui.activity.ShareWebActivity;
import com.lanlatro.epark.parking.adapter.rv.news.ParkNewsAdapterForRv;
import com.lanlatro.epark.parking.model.NewsListModel;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.bean.PtrParamInfo;
import com.lanlatro.epark.publics.helper.listener.ItemClickListenerForRv;
import com.lanlatro.epark.publics.helper.mvp.presenter.PullToRefreshPresenter;
import com.lanlatro.epark.publics.helper.mvp.ui.PtrViewHelper;
import com.lanlatro.epark.publics.http.utils.MajorEx;
import com.lanlatro.epark.trinity.utils.SpacingItemDecoration;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.util.umeng.analytics.UMAnalyzer;
import com.lanlatro.epark.view.ListNoDataView;
import com.szchmtech.erefreshlib.library.PullToRefreshBase;
import com.szchmtech.erefreshlib.library.PullToRefreshRecyclerView;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

/*
 * 标题：停车资讯
 * 描述：获取停车资讯列表
 */
public class RefreshNewsActivity extends BasisActivity<PullToRefreshPresenter> implements View.OnClickListener {

    PullToRefreshRecyclerView ptrListViewPayOther;
    ListNoDataView emptyView;
    private boolean isLoadData = true;

    private MultiItemTypeAdapter adapterForRv;
    private List<ParkConsuInfo> listData;
    private NewsListModel model;
    private PtrParamInfo ptrParamInfo;
    private Bundle bundle;

    private PtrViewHelper ptrViewHelper;

    @Override
    public void initPresenter() {
        // The helper and the presenter refer to each other: the presenter is built with the
        // helper, and the helper is then given the presenter.
        ptrViewHelper = new PtrViewHelper(ptrListViewPayOther, this, emptyView);
        model = new NewsListModel();
        mPresenter = new PullToRefreshPresenter(mContext, ptrViewHelper, model);

        ptrViewHelper.setmPresenter(mPresenter);
    }

    @Override
    protected void initData() {
        ptrParamInfo = new PtrParamInfo();
        listData = new ArrayList<>();
        adapterForRv = new ParkNewsAdapterForRv(mContext, listData);

        // BOTH enables pulling from either end of the list.
        ptrListViewPayOther.setMode(PullToRefreshBase.Mode.BOTH);
        RecyclerView recyclerView = ptrListViewPayOther.getRefreshableView();
        // A grid with a span count of 1 lays the items out as a single-column list.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 1));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The click listener reads from listData, the same list the adapter displays, so positions
        // match.
        initItemClick();
        recyclerView.setAdapter(adapterForRv);
        recyclerView.addItemDecoration(new SpacingItemDecoration(9,2));//给Item添加边框

    }

    @Override
    public void initView() {
        AppUiUtil.initTitleLayout("停车资讯", this, this);

        UMAnalyzer.onEvent(mContext, "info_list");

        ptrViewHelper.setiRefreshAction(new PtrViewHelper.IRefreshAction<ParkConsuInfo>() {
            @Override
            public void refreshData(List<ParkConsuInfo> list) {
                // Clearing and refilling the list the adapter already holds, rather than replacing
                // it, keeps adapter positions aligned with listData for the click handler.
                listData.clear();
                listData.addAll(list);
                adapterForRv.notifyDataSetChanged();
            }
        });
        // The first load starts here, with a null parameter and 0x1, once the refresh callback
        // above is in place.
        mPresenter.reqPullToRefreshData(null,0x1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        startPageDuration();
    }

    @Override
    protected void onPause() {
        super.onPause();
        stopPageDuration();
    }

    @Override
    protected void onPageDuration(int pageDuration) {
        super.onPageDuration(pageDuration);
        // Durations of zero or less are not reported.
        if(pageDuration>0) {
            UMAnalyzer.onEvent(mContext, "info_lasting", pageDuration);
        }
    }

    /**
     * 设置Item点击事件
     */
    private void initItemClick() {
        adapterForRv.setOnItemClickListener(new ItemClickListenerForRv() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                super.onItemClick(view, holder, position);
                // The position indexes listData directly, which is valid because listData is the
                // list backing the adapter.
                ParkConsuInfo consumerInfo = listData.get(position);
                // A null or empty AppContentUrl shows a notice instead of opening the web page.
                if (consumerInfo.AppContentUrl != null && !consumerInfo.AppContentUrl.isEmpty()) {
                    ShareWebActivity.to(mContext,consumerInfo.AppContentUrl,"停车资讯", MajorEx.getParkNewPic(consumerInfo.TopImgUrl),consumerInfo.Title,consumerInfo.ArticleContent, 2,consumerInfo);
                } else {
                    showMsg("暂时没有传递URL");
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:// 关闭
                // Any other clicked id is ignored.
                this.finish();
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_refresh_news;
    }
}
