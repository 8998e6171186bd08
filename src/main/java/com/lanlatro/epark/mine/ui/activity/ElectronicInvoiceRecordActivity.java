/*
 * Lists past invoice applications in a pull-to-refresh RecyclerView, with PtrMvpHelper doing the
 * loading and supplied with the model, adapter and divider. The server returns one entry per
 * month, each holding its records. handleSuccData flattens these into a header row followed by
 * that month's records and keeps the flattened list, so an item click can map the adapter position
 * back to an entry. Tapping a record that is not a header and has an invoiceid opens
 * ElectronicInvoiceDetailActivity.
 */
package com.lanlatro.epark.mine.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.lanlatro.epark.R;
import com.lanlatro.epark.mine.adapter.ElectronicInvoiceRecordAdapterForRv;
import com.lanlatro.epark.mine.entity.ResEleInvoiceRecordEntity;
import com.lanlatro.epark.mine.model.ElectronicInvoiceRecordListModel;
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
 * Desc:电子发票申请纪录activity
 */
public class ElectronicInvoiceRecordActivity extends BasisActivity<PullToRefreshPresenter> implements
        View.OnClickListener {

    PullToRefreshRecyclerView ptrInvoice;
    ListNoDataView emptyView;
    private PtrMvpHelper<ResEleInvoiceRecordEntity> ptrMvpHelper;
    /**
     * The flattened list from the last non-empty successful load; null until one arrives.
     */
    private ResBaseList<ResEleInvoiceRecordEntity> resBaseList;

    /**
     * No presenter is created here; loading is driven by ptrMvpHelper.
     */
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
        initPtr();
    }

    private void initPtr() {
        PtrMvpHelper.PtrParamsInfo info = new PtrMvpHelper.PtrParamsInfo();
        PtrParamInfo pinfo = new PtrParamInfo();
        // Pulling is allowed only from the start of the list.
        info.IView(this)
                .Context(mContext)
                .ptrListView(ptrInvoice)
                .emptyView(emptyView)
                .layoutType(1)
                .ptrMode(PullToRefreshBase.Mode.PULL_FROM_START);
        // The anonymous subclass supplies the record model, the adapter over the flattened
        // entities and a divider between rows.
        ptrMvpHelper = new PtrMvpHelper<ResEleInvoiceRecordEntity>(info, pinfo) {
            @Override
            public PullToRefreshModel getPtrModel() {
                return new ElectronicInvoiceRecordListModel();
            }

            @Override
            public MultiItemTypeAdapter<ResEleInvoiceRecordEntity> getMultiItemAdapter(Activity activity, List<ResEleInvoiceRecordEntity> entities) {
                return new ElectronicInvoiceRecordAdapterForRv(activity, entities);
            }

            @Override
            protected RecyclerView.ItemDecoration getItemDecoration() {
                return new DividerItemDecoration(mContext, 1);
            }
        };
        ptrMvpHelper.setItemClick(new ItemClickListenerForRv() {
            @Override
            public void onItemClick(View v, RecyclerView.ViewHolder holder, int position) {
                super.onItemClick(v, holder, position);
                UMAnalyzer.onEvent(mContext, "invoice_detail");
                toInvoiceRecordDetail(position);
            }
        });
        // The success hook replaces the server's list with the flattened one; failures need no
        // extra handling here.
        ptrMvpHelper.setPtrExtraData(new IRefreshActionListener(true) {
            @Override
            public ResBaseList onPtrSucEtrData(ResBaseList resBaseList) {
                return handleSuccData(resBaseList);
            }

            @Override
            public void onPtrFailEtrData(ResBaseList resBaseList) {

            }
        });
    }

    /*开票详情*/
    private void toInvoiceRecordDetail(int position) {
        // The position must fall inside the flattened list, and header rows or records without an
        // invoiceid are ignored.
        if (resBaseList != null && resBaseList.data != null
                && resBaseList.data.size() > position) {
            ResEleInvoiceRecordEntity item = resBaseList.data.get(position);
            if (item.isGroupItem() || TextUtils.isEmpty(item.invoiceid)) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("invoiceid", item.invoiceid);
            AppFunctionUtil.openActivityWithBundle(mContext,
                    ElectronicInvoiceDetailActivity.class, bundle);
        }
    }

    /**
     * Two months, the first with records r1 and r2 and the second with none, become [header, r1,
     * r2]; months without records are dropped. Null or empty data is returned untouched and leaves
     * the stored list as it was.
     */
    private ResBaseList handleSuccData(ResBaseList resBaseList) {
        if (resBaseList.data != null && !resBaseList.data.isEmpty()) {
            List<ResEleInvoiceRecordEntity> items = new ArrayList<>();
            for (Object itemObj : resBaseList.data) {
                // The raw list is assumed to hold ResEleInvoiceRecordEntity objects; any other
                // element type throws ClassCastException here.
                ResEleInvoiceRecordEntity itemData = ((ResEleInvoiceRecordEntity) itemObj);
                if (itemData.records != null && !itemData.records.isEmpty()) {
                    /*日期的一项*/
                    ResEleInvoiceRecordEntity itemDate = new ResEleInvoiceRecordEntity();
                    itemDate.setIsGroupItem(true);
                    itemDate.month = itemData.month;
                    items.add(itemDate);
                    /*开票记录的一项*/
                    items.addAll(itemData.records);
                }
            }
            resBaseList.data = items;
            this.resBaseList = resBaseList;
        }
        return resBaseList;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets the helper release its resources together with the activity.
        if (ptrMvpHelper != null)
            ptrMvpHelper.onDestroy();
    }
}
