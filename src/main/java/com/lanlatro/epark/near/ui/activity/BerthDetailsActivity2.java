/*
 * Shows berths as a three-column grid in a RecyclerView, filled from a JSON literal that is parsed
 * during view setup. It gives BasisActivity its layout id, a BerthRoadPresenter built around a new
 * BerthRoadModel, and its view setup. The RecyclerView field is filled in by
 * BerthDetailsActivity2_ViewBinding.
 */
package com.lanlatro.epark.near.ui.activity;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.http.JsonUtil;
import com.lanlatro.epark.http.entity.RoadDataModel;
import com.lanlatro.epark.near.adapter.rv.berth.BerthAdapterForRv;
import com.lanlatro.epark.near.entity.BerthMonitorBean;
import com.lanlatro.epark.near.entity.ResBerthRecord;
import com.lanlatro.epark.near.interfaces.BerthRoadContract;
import com.lanlatro.epark.near.model.BerthRoadModel;
import com.lanlatro.epark.near.presenter.BerthRoadPresenter;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.helper.mvp.ui.PtrMvpHelper;

import java.util.ArrayList;
import java.util.List;

public class BerthDetailsActivity2 extends BasisActivity<BerthRoadPresenter> implements BerthRoadContract.IViewSub, View.OnClickListener {
    /**
     * Filled by BerthDetailsActivity2_ViewBinding; initBerthMonitor dereferences it, so binding
     * must happen before initView runs.
     */
    @BindView(R.id.ptr_berth_detail)
    RecyclerView ptrBerthDetail;
    private PtrMvpHelper<BerthMonitorBean.BerthListBean> ptrMvpHelper;

    @Override
    protected void initData() {
    }

    private void initParams() {

    }

    @Override
    public void initPresenter() {
        // The activity is passed as both of the first two arguments, next to a fresh
        // BerthRoadModel.
        mPresenter = new BerthRoadPresenter(this, this, new BerthRoadModel());
    }

    @Override
    public void initView() {
        initBerthMonitor();
    }

    @Override
    public void onClick(View view) {
    }


    private void fillDetailLayout(List<RoadDataModel.DataEntity.TimepriceEntity> mData) {
    }

    @Override
    public void handleDetailsData(RoadDataModel data) {
    }

    @Override
    public void handleMonitorData(ResBerthRecord berthMonitorBean) {
    }

    @Override
    public void setBtnEnable(boolean a) {
    }

    private void setBerthDiscount(List<RoadDataModel.DataEntity.DiscountInfo> discountList) {

    }


    private void setDistance() {
    }

    @Override
    protected void onDestroy() {
        // super.onDestroy runs first; the helper is released only if one was set.
        super.onDestroy();
        if (ptrMvpHelper != null) {
            ptrMvpHelper.onDestroy();
        }
    }

    // Fills the grid with a fixed sample berth record
    private void initBerthMonitor() {
        // New mutable list handed to the adapter, separate from the parsed list.
        ArrayList<BerthMonitorBean.BerthListBean> datas = new ArrayList<>();
        // The literal holds fifteen entries under berthList, with codes 101012 to 101026. The data
        // list of the parsed ResBerthRecord is what gets shown.
        List<BerthMonitorBean.BerthListBean> data = JsonUtil.fromJson("{\"berthList\":[{\"as\":1,\"bc\":\"101012\",\"bcs\":4,\"bus\":1,\"c\":\"粤T01111\",\"cki\":1,\"cpc\":1,\"ct\":6,\"cti\":1481266178409,\"ctn\":\"POS机\",\"dlv\":true,\"ld\":1,\"oi\":\"20161209145051838142542975941641\",\"vt\":1,\"vtn\":\"小车\"},{\"as\":1,\"bc\":\"101013\",\"bcs\":1,\"bus\":2,\"cki\":2,\"cpc\":1,\"cti\":1481266178519,\"dlv\":true,\"ld\":1},{\"as\":1,\"bc\":\"101014\",\"bcs\":1,\"bus\":2,\"cki\":2,\"cpc\":1,\"cti\":1481253742271,\"dlv\":true,\"ld\":1},{\"as\":1,\"bc\":\"101015\",\"bcs\":1,\"bus\":2,\"cki\":2,\"cpc\":1,\"cti\":1481266178655,\"dlv\":true,\"ld\":1},{\"as\":1,\"bc\":\"101016\",\"bcs\":3,\"bus\":1,\"cki\":2,\"cpc\":1,\"cti\":1481253804616,\"dlv\":true,\"ld\":1},{\"as\":1,\"bc\":\"101017\",\"bcs\":3,\"bus\":1,\"cki\":2,\"cpc\":1,\"cti\":1481165014851,\"dlv\":true,\"ld\":1},{\"as\":1,\"bc\":\"101018\",\"bcs\":3,\"bus\":1,\"cki\":2,\"cpc\":1,\"cti\":1481093366000,\"dlv\":true,\"ld\":1},{\"as\":1,\"bc\":\"101019\",\"bcs\":3,\"bus\":1,\"cki\":2,\"cpc\":1,\"cti\":1481165303001,\"dlv\":true,\"ld\":1},{\"as\":1,\"bc\":\"101020\",\"bcs\":3,\"bus\":1,\"cki\":2,\"cpc\":1,\"cti\":1481101694276,\"dlv\":true,\"ld\":1},{\"as\":1,\"bc\":\"101021\",\"bcs\":3,\"bus\":1,\"cki\":2,\"cpc\":1,\"cti\":1481102041048,\"dlv\":true,\"ld\":1},{\"as\":1,\"bc\":\"101022\",\"bcs\":1,\"bus\":2,\"cki\":2,\"cpc\":1,\"cti\":1481091004586,\"dlv\":true,\"ld\":1},{\"as\":1,\"bc\":\"101023\",\"bcs\":1,\"bus\":2,\"cki\":2,\"cpc\":1,\"cti\":1481128259988,\"dlv\":true,\"ld\":1},{\"as\":1,\"bc\":\"101024\",\"bcs\":1,\"bus\":2,\"cki\":2,\"cpc\":1,\"cti\":1481093140373,\"dlv\":true,\"ld\":1},{\"as\":1,\"bc\":\"101025\",\"bcs\":1,\"bus\":2,\"cki\":2,\"cpc\":1,\"cti\":1481266178803,\"dlv\":true,\"ld\":1},{\"as\":1,\"bc\":\"101026\",\"bcs\":1,\"bus\":2,\"cki\":2,\"cpc\":1,\"cti\":1481266178917,\"dlv\":true,\"ld\":1}],\"isBerthChange\":2,\"message\":\"获取成功\",\"ngis\":\"3da99ad72bc8309b7f6e34ca015689fa\",\"photoNumber\":1,\"state\":1,\"ts\":1481276163592}"
                , ResBerthRecord.class).data;
        // addAll throws NullPointerException if parsing leaves data null, so the literal must keep
        // yielding a list.
        datas.addAll(data);
        BerthAdapterForRv mAdapter = new BerthAdapterForRv(mContext, datas);
        // Three cells per row: the fifteen parsed berths lay out as five full rows.
        GridLayoutManager manager = new GridLayoutManager(mContext, 3);
        ptrBerthDetail.setLayoutManager(manager);
        // The default animator animates later insert, remove and change notifications sent to the
        // adapter.
        ptrBerthDetail.setItemAnimator(new DefaultItemAnimator());
        ptrBerthDetail.setAdapter(mAdapter);
    }

    @Override
    public int getLayoutId() {
        // This layout must contain R.id.ptr_berth_detail, which the binding class looks up as a
        // RecyclerView.
        return R.layout.activity_benth_onedetails2;
    }
}
