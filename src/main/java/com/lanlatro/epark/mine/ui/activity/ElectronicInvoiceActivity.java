/*
 * Lists invoiceable areas in a pull-to-refresh list run by PtrMvpHelper. The helper loads data
 * through ElectronicInvoiceListModel and shows it with ElectronicInvoiceAdapterForRv. The refresh
 * listener keeps the latest successful result, so a tapped position maps to its entity, whose
 * canton id and name open ElectronicInvoiceAreaActivity. The header's right text opens the invoice
 * records, the list reloads on each resume after the first, and the helper is released in
 * onDestroy.
 */
package com.lanlatro.epark.mine.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.mine.adapter.ElectronicInvoiceAdapterForRv;
import com.lanlatro.epark.mine.entity.ResElectronicInvoiceEntity;
import com.lanlatro.epark.mine.model.ElectronicInvoiceListModel;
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
import com.lanlatro.epark.view.ListNoDataView;
import com.lanlatro.epark.view.rv.DividerItemDecoration;
import com.szchmtech.erefreshlib.library.PullToRefreshBase;
import com.szchmtech.erefreshlib.library.PullToRefreshRecyclerView;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

/**
 * @des 开具发票
 */
public class ElectronicInvoiceActivity extends BasisActivity<PullToRefreshPresenter> implements View.OnClickListener {

    PullToRefreshRecyclerView ptrInvoice;
    TextView txHeadRight;
    ListNoDataView emptyView;
    private PtrMvpHelper<ResElectronicInvoiceEntity> ptrMvpHelper;
    private PtrParamInfo paramInfo;
    /**
     * Latest successful result; toAreaInvoice reads its data list, so item taps depend on this
     * having been set.
     */
    private ResBaseList<ResElectronicInvoiceEntity> resBaselist;
    /**
     * Makes the first onResume skip the reload, while later ones, such as returning from another
     * screen, refresh the list.
     */
    private boolean isNotFirst = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_refresh_electronic_invoice_group;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        AppUiUtil.initTitleLayout("开具发票", this, true, this);
        txHeadRight.setText("开票记录");
        txHeadRight.setVisibility(View.VISIBLE);
        // Removes the header's drawables so only the "开票记录" text shows.
        txHeadRight.setCompoundDrawables(null, null, null, null);
        txHeadRight.setOnClickListener(this);
        initPtr();
    }

    private void initPtr() {
        PtrMvpHelper.PtrParamsInfo info = new PtrMvpHelper.PtrParamsInfo();
        paramInfo = new PtrParamInfo();
        // PULL_FROM_START allows only the pull-down refresh gesture on the list.
        info.IView(this)
                .Context(mContext)
                .ptrListView(ptrInvoice)
                .emptyView(emptyView)
                .layoutType(1)
                .ptrMode(PullToRefreshBase.Mode.PULL_FROM_START);
        ptrMvpHelper = new PtrMvpHelper<ResElectronicInvoiceEntity>(info, paramInfo) {
            @Override
            public PullToRefreshModel getPtrModel() {
                return new ElectronicInvoiceListModel();
            }

            @Override
            public MultiItemTypeAdapter<ResElectronicInvoiceEntity> getMultiItemAdapter(Activity context, List<ResElectronicInvoiceEntity> data) {
                return new ElectronicInvoiceAdapterForRv(context, data);
            }

            @Override
            protected RecyclerView.ItemDecoration getItemDecoration() {
                return new DividerItemDecoration(ElectronicInvoiceActivity.this.mContext, 1);
            }
        };
        ptrMvpHelper.setItemClick(new ItemClickListenerForRv() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                super.onItemClick(view, holder, position);
                toAreaInvoice(position);
            }
        });
        ptrMvpHelper.setPtrExtraData(new IRefreshActionListener(true) {

            @Override
            public ResBaseList onPtrSucEtrData(ResBaseList result) {
                // Stores the result before the base handling so position lookups use the current
                // data.
                resBaselist = result;
                return super.onPtrSucEtrData(result);
            }

            @Override
            public void onPtrFailEtrData(ResBaseList result) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isNotFirst) {
            // Reloads with the same paramInfo instance that was given to the helper.
            ptrMvpHelper.reqLoadData(paramInfo);
        }
        isNotFirst = true;
    }

    private void toAreaInvoice(int position) {

        // A position beyond the stored list does nothing, e.g. position 5 with 5 stored items.
        if (position < resBaselist.data.size()) {
            ResElectronicInvoiceEntity entity = resBaselist.data.get(position);
            Bundle mBundle = new Bundle();
            // The area screen receives the canton id and name under the keys "cantonid" and
            // "cantonName".
            mBundle.putSerializable("cantonid", entity.cantonid);
            mBundle.putSerializable("cantonName", entity.cantonname);
            AppFunctionUtil.openActivityWithBundle(mContext, ElectronicInvoiceAreaActivity.class, mBundle);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.head_right_tv:
                // It is the last case, so the missing break causes no fall-through.
                AppFunctionUtil.openActivity(mContext, ElectronicInvoiceRecordActivity.class);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null-checked because the helper exists only once initView has run.
        if (ptrMvpHelper != null) {
            ptrMvpHelper.onDestroy();
        }
    }
}
