/*
 * Shows a pull-to-refresh list of pay-other history records under the title 代缴记录. initPresenter
 * links a PtrViewHelper, built around the bound list and empty view, with a
 * PayOtherHistroyRecordModel and a PullToRefreshPresenter, and the helper and presenter each hold
 * the other. initData creates the row list, the adapter and a vertical RecyclerView. initView
 * registers the refresh callback and sends the first request. Results reach the screen through the
 * helper's IRefreshAction, which swaps the list contents and notifies the adapter. initView uses
 * fields set by both earlier methods, so it must run after them.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.http.mode.StopRecodeInfoNew;
import com.lanlatro.epark.parking.adapter.rv.payother.PayOtherHistoryAdapterForRv;
import com.lanlatro.epark.parking.model.PayOtherHistroyRecordModel;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.bean.PtrParamInfo;
import com.lanlatro.epark.publics.helper.listener.ItemClickListenerForRv;
import com.lanlatro.epark.publics.helper.mvp.presenter.PullToRefreshPresenter;
import com.lanlatro.epark.publics.helper.mvp.ui.PtrViewHelper;
import com.lanlatro.epark.trinity.utils.SpacingItemDecoration;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.view.ListNoDataView;
import com.szchmtech.erefreshlib.library.PullToRefreshBase;
import com.szchmtech.erefreshlib.library.PullToRefreshRecyclerView;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

/*
 * 描    述：代缴历史记录
 */
public class RefreshPayOtherHistoryRecordingActivity extends BasisActivity<PullToRefreshPresenter> implements View.OnClickListener {

    @BindView(R.id.pay_other_history_ptr_listview)
    PullToRefreshRecyclerView ptrListViewPayOther;
    @BindView(R.id.pay_other_history_no_data)
    ListNoDataView emptyView;

    private PtrParamInfo ptrParamInfo;
    private MultiItemTypeAdapter adapterForRv;
    private List<StopRecodeInfoNew> listData;
    private boolean isLoadData = true;
    private PayOtherHistroyRecordModel model;
    private Bundle bundle;

    private PtrViewHelper ptrViewHelper;

    @Override
    public void initPresenter() {

        // Built from the bound list and empty view, so view binding must already have filled both
        // fields. The presenter is created after the helper and takes it as an argument, so the
        // helper only gets the presenter back through the setter.
        ptrViewHelper = new PtrViewHelper<>(ptrListViewPayOther, this, emptyView);
        model = new PayOtherHistroyRecordModel();
        mPresenter = new PullToRefreshPresenter(mContext, ptrViewHelper, model);
        ptrViewHelper.setmPresenter(mPresenter);
    }

    @Override
    protected void initData() {

        ptrParamInfo = new PtrParamInfo();
        listData = new ArrayList<>();
        adapterForRv = new PayOtherHistoryAdapterForRv(mContext, listData);

        // Only pull-from-start refresh is enabled, so the list has no pull gesture at its end.
        ptrListViewPayOther.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        //设定列表的 布局样式 ---> 只有 线性布局
        RecyclerView recyclerView = ptrListViewPayOther.getRefreshableView();
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext,
                LinearLayoutManager.VERTICAL,
                false);
        recyclerView.setLayoutManager(layoutManager);

        //添加分隔线
        RecyclerView.ItemDecoration dividerItemDecoration = new SpacingItemDecoration(9, 2, false, true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(dividerItemDecoration);

        //条目点击的接口
        initItemClick();
        recyclerView.setAdapter(adapterForRv);
    }

    @Override
    public void initView() {
        //初始化布局标题
        AppUiUtil.initTitleLayout("代缴记录", this, this);
        //刷新回调：用返回的数据替换列表内容
        ptrViewHelper.setiRefreshAction(new PtrViewHelper.IRefreshAction<StopRecodeInfoNew>() {
            @Override
            public void refreshData(List<StopRecodeInfoNew> Data) {
                // Refills the list object that was handed to the adapter in initData instead of
                // assigning a new list to the field. An empty result clears the rows on screen.
                listData.clear();
                listData.addAll(Data);
                adapterForRv.notifyDataSetChanged();
            }
        });

        //触发数据请求
        mPresenter.reqPullToRefreshData(null, 1);
    }

    //条目点击的接口
    private void initItemClick() {
        adapterForRv.setOnItemClickListener(new ItemClickListenerForRv() {
            @Override
            public void onItemClick(View v, RecyclerView.ViewHolder holder, int position) {
                super.onItemClick(v, holder, position);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                // Only the back button is handled here, and other clicks routed to this listener
                // are ignored.
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_payother_histroy_record;
    }
}
