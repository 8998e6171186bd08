/*
 * Lists the user's past feedback in a pull-to-refresh RecyclerView and opens
 * FeedbackDetailsActivity for a tapped entry. PtrViewHelper ties together the refresh widget, the
 * empty view and a PullToRefreshPresenter backed by FeedbackHistoryModel. When data arrives, it
 * calls the IRefreshAction set in initView, which copies the rows into mDataList, the same list
 * the adapter was built with. The list is requested again on every resume, so it is current
 * whenever the screen returns to the front.
 */
package com.lanlatro.epark.mine.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanlatro.epark.R;
import com.lanlatro.epark.mine.adapter.FeedbackHistoryAdapter;
import com.lanlatro.epark.mine.entity.ResFeedbackInfo;
import com.lanlatro.epark.mine.model.FeedbackHistoryModel;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.helper.mvp.presenter.PullToRefreshPresenter;
import com.lanlatro.epark.publics.helper.mvp.ui.PtrViewHelper;
import com.lanlatro.epark.trinity.utils.SpacingItemDecoration;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.view.ListNoDataView;
import com.szchmtech.erefreshlib.library.PullToRefreshRecyclerView;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

public class FeedbackHistoryActivity extends BasisActivity<PullToRefreshPresenter> implements MultiItemTypeAdapter.OnItemClickListener {

    PullToRefreshRecyclerView mPullToRefreshRecyclerView;//下拉刷新控件
    ListNoDataView mListNoDataView;//空界面
    /**
     * Shared with mFeedbackHistoryAdapter, so it must be changed in place; swapping in a new list
     * would leave the adapter showing the old one.
     */
    private List<ResFeedbackInfo> mDataList;//数据源
    private FeedbackHistoryAdapter mFeedbackHistoryAdapter;//数据适配器
    private PtrViewHelper<ResFeedbackInfo> mPtrViewHelper;//下拉刷新帮助类

    public static void to(Context context){
        Intent intent = new Intent(context, FeedbackHistoryActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback_history;
    }

    @Override
    public void initPresenter() {
        //初始化下拉刷新帮助类
        mPtrViewHelper = new PtrViewHelper<ResFeedbackInfo>(mPullToRefreshRecyclerView, this, mListNoDataView);
        // The helper is built from mPullToRefreshRecyclerView and mListNoDataView, so those views
        // must already be bound when this runs; the presenter reports to the helper rather than to
        // the activity.
        mPresenter = new PullToRefreshPresenter(this,mPtrViewHelper, new FeedbackHistoryModel());
    }

    @Override
    protected void initData() {
        // Created here and never replaced; the adapter and refreshData both rely on this same
        // instance.
        mDataList = new ArrayList<>();
        mFeedbackHistoryAdapter = new FeedbackHistoryAdapter(this,mDataList);
    }

    @Override
    public void initView() {
        AppUiUtil.initTitleLayout("历史反馈",this, true, null);
        // 设置适配器
        RecyclerView refreshableView = mPullToRefreshRecyclerView.getRefreshableView();
        refreshableView.setLayoutManager(new LinearLayoutManager(this));
        refreshableView.addItemDecoration(new SpacingItemDecoration(9, 2, false,true));
        refreshableView.setAdapter(mFeedbackHistoryAdapter);
        mFeedbackHistoryAdapter.setOnItemClickListener(this);

        //下拉帮助类刷新数据界面
        mPtrViewHelper.setiRefreshAction(new PtrViewHelper.IRefreshAction<ResFeedbackInfo>() {
            @Override
            public void refreshData(List<ResFeedbackInfo> newData) {
                // Clearing and then adding replaces every row, so a refresh returning 3 entries
                // after a list of 5 leaves exactly 3, and notifyDataSetChanged redraws them all.
                mDataList.clear();
                mDataList.addAll(newData);
                mFeedbackHistoryAdapter.notifyDataSetChanged();
            }
        });
        // Gives the helper the presenter it uses for requests; the helper had to be created before
        // the presenter, so it could not receive it at construction.
        mPtrViewHelper.setmPresenter(mPresenter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //请求历史反馈数据
        if (mPtrViewHelper != null){
            // Reloads on each resume, including the first, so coming back from the details screen
            // shows the latest list.
            mPtrViewHelper.reqPullToRefreshData(null, PullToRefreshPresenter.LOAD_DATA);
        }
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        // A position equal to or past the item count is ignored, for example position 5 when 5
        // items are shown.
        if (mFeedbackHistoryAdapter.getItemCount() <= position) return;
        //跳转到反馈详情页，需要传当前反馈信息id
        ResFeedbackInfo item = mFeedbackHistoryAdapter.getListItem(position);
        if (item == null) return;
        // Only the id is passed; FeedbackDetailsActivity fetches the full entry itself and closes
        // if this extra is missing.
        Intent intent = new Intent(this,FeedbackDetailsActivity.class).putExtra(FeedbackDetailsActivity.EXTRA_ID,item.id);
        startActivity(intent);
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        // Returning false leaves the long press unconsumed.
        return false;
    }
}
