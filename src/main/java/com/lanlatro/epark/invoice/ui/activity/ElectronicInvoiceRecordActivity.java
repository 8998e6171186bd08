/*
 * Shows a pull-to-refresh list of electronic invoice records and opens a record's detail screen
 * when a row is tapped. initPtr configures a PtrMvpHelper with this list's model, adapter and
 * divider, and the helper's success callback stores the loaded result in resBaseList. Item clicks
 * use the row position as an index into that stored list, so both must stay in step.
 * handleSuccData can flatten month groups into header rows followed by their records. onDestroy
 * releases the helper.
 */
package com.lanlatro.epark.invoice.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.lanlatro.epark.R;
import com.lanlatro.epark.invoice.adapter.ElectronicInvoiceRecordAdapterForRv;
import com.lanlatro.epark.invoice.model.ElectronicInvoiceRecordListModelJDZ;
import com.lanlatro.epark.mine.entity.ResEleInvoiceRecordEntity;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.bean.PtrParamInfo;
import com.lanlatro.epark.publics.bean.ResBaseList;
import com.lanlatro.epark.publics.helper.listener.IRefreshActionListener;
import com.lanlatro.epark.publics.helper.listener.ItemClickListenerForRv;
import com.lanlatro.epark.publics.helper.mvp.model.PullToRefreshModel;
import com.lanlatro.epark.publics.helper.mvp.presenter.PullToRefreshPresenter;
import com.lanlatro.epark.publics.helper.mvp.ui.PtrMvpHelper;
import com.lanlatro.epark.util.AppFunctionUtil;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.util.umeng.analytics.UMAnalyzer;
import com.lanlatro.epark.view.ListNoDataView;
import com.lanlatro.epark.view.rv.DividerItemDecoration;
import com.szchmtech.erefreshlib.library.PullToRefreshBase;
import com.szchmtech.erefreshlib.library.PullToRefreshRecyclerView;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 电子发票列表
 *
 */
public class ElectronicInvoiceRecordActivity extends BasisActivity<PullToRefreshPresenter>
        implements View.OnClickListener {

    /**
     * Package-visible so ElectronicInvoiceRecordActivity_ViewBinding can assign it and emptyView;
     * both are null until bound and are nulled again on unbind.
     */
    PullToRefreshRecyclerView ptrInvoice;
    ListNoDataView emptyView;
    private PtrMvpHelper<ResEleInvoiceRecordEntity> ptrMvpHelper;
    /**
     * Latest successful result from the refresh helper; toInvoiceRecordDetail reads rows from it
     * by adapter position.
     */
    private ResBaseList<ResEleInvoiceRecordEntity> resBaseList;

    @Override
    public void initPresenter() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_refresh_electronic_invoice_record;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void initView() {
        AppUiUtil.initTitleLayout("开票记录", this, true, this);
        UMAnalyzer.onEvent(mContext, "invoice_rec");
        // initPtr hands ptrInvoice and emptyView to the helper, so the views must already be bound
        // at this point.
        initPtr();
    }

    private void initPtr() {
        PtrMvpHelper.PtrParamsInfo ptrParamsInfo = new PtrMvpHelper.PtrParamsInfo();
        PtrParamInfo paramInfo = new PtrParamInfo();
        // The chained builder feeds the helper its context, list view and empty view;
        // PULL_FROM_START enables only pull-down refresh from the top.
        ptrParamsInfo.IView(this)
                .Context(mContext)
                .ptrListView(ptrInvoice)
                .emptyView(emptyView)
                .layoutType(1)
                .ptrMode(PullToRefreshBase.Mode.PULL_FROM_START);
        (ptrMvpHelper = new PtrMvpHelper<ResEleInvoiceRecordEntity>(ptrParamsInfo, paramInfo) {
            @Override
            public PullToRefreshModel getPtrModel() {
                return new ElectronicInvoiceRecordListModelJDZ();
            }

            @Override
            public MultiItemTypeAdapter getMultiItemAdapter(Activity mContext, List<ResEleInvoiceRecordEntity> data) {
                return new ElectronicInvoiceRecordAdapterForRv(mContext, data);
            }

            @Override
            protected RecyclerView.ItemDecoration getItemDecoration() {
                return new DividerItemDecoration(ElectronicInvoiceRecordActivity.this.mContext, LinearLayoutManager.VERTICAL);
            }
        }).setItemClick(new ItemClickListenerForRv() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                super.onItemClick(view, holder, position);
                UMAnalyzer.onEvent(ElectronicInvoiceRecordActivity.this.mContext, "invoice_detail");
                // The adapter position is used unchanged as an index into resBaseList.data.
                toInvoiceRecordDetail(position);
            }
        });
        ptrMvpHelper.setPtrExtraData(new IRefreshActionListener(true) {
            @Override
            public ResBaseList onPtrSucEtrData(ResBaseList resBaseList) {
                // Keeps a reference to each successful result and returns it unchanged, so the
                // helper goes on to display the same list.
                return ElectronicInvoiceRecordActivity.this.resBaseList = resBaseList;
            }

            @Override
            public void onPtrFailEtrData(ResBaseList resBaseList) {

            }
        });
    }

    private void toInvoiceRecordDetail(int position) {
        // Assumes a successful load has already filled resBaseList and that position falls within
        // its data list.
        ResEleInvoiceRecordEntity entity = resBaseList.data.get(position);
        // Records with a null or empty id open nothing; otherwise the id is passed to
        // ElectronicInvoiceDetailActivity under the key "invoiceid".
        if (!TextUtils.isEmpty(entity.id)) {
            Bundle bundle = new Bundle();
            bundle.putString("invoiceid", entity.id);
            AppFunctionUtil.openActivityWithBundle(mContext, ElectronicInvoiceDetailActivity.class, bundle);
        }
    }

    /**
     * Replaces each month entry with a group header carrying that month, followed by its records;
     * for example, months with 2 and 0 records give [header, r1, r2], and the empty month is
     * dropped. Null or empty data returns res untouched and leaves resBaseList unchanged.
     */
    private ResBaseList handleSuccData(ResBaseList res) {
        if (res.data != null && !res.data.isEmpty()) {
            List mDatas = new ArrayList<>();
            for (Object data : res.data) {
                ResEleInvoiceRecordEntity entity = (ResEleInvoiceRecordEntity) data;
                if (entity.records == null || entity.records.isEmpty()) continue;
                ResEleInvoiceRecordEntity mGroupEntity = new ResEleInvoiceRecordEntity();
                mGroupEntity.setIsGroupItem(true);
                mGroupEntity.month = entity.month;
                mDatas.add(mGroupEntity);
                mDatas.addAll(entity.records);
            }
            res.data = mDatas;
            this.resBaseList = res;
        }
        return res;
    }

    @Override
    public void onClick(View v) {
        // Only the title's back button is handled; it was registered through initTitleLayout in
        // initView.
        if (v.getId() == R.id.back_btn) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The field is set only in initPtr, so the null check covers a destroy that happens before
        // initView runs.
        if (ptrMvpHelper != null) {
            ptrMvpHelper.onDestroy();
        }
    }
}
