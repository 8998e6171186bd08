/*
 * Lists parking records that can be invoiced, grouped by month. The user ticks single records or
 * all of them, sees a running count and sum, and can go on to ElectronicInvoiceInputActivity.
 * PtrMvpHelper loads data through ElectronicInvoiceParkListModel. handleSuccData then flattens
 * each month into a header entity followed by its records and stores the result in resBaseList.
 * The select-all listener, notifyData, setCountView and toApplyInvoice all read and mutate that
 * shared list. Selection lives on the entities themselves. After each change the helper is
 * refreshed and setCountView recomputes the totals from scratch.
 */
package com.lanlatro.epark.mine.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.mine.adapter.ElectronicInvoiceAreaAdapterForRv;
import com.lanlatro.epark.mine.entity.ResElectronicInvoiceEntity;
import com.lanlatro.epark.mine.entity.ResElectronicInvoiceList;
import com.lanlatro.epark.mine.model.ElectronicInvoiceParkListModel;
import com.lanlatro.epark.mine.ui.activity.ElectronicInvoiceInputActivity;
import com.lanlatro.epark.mine.ui.activity.ElectronicInvoiceRecordActivity;
import com.lanlatro.epark.publics.base.BasisFragment;
import com.lanlatro.epark.publics.bean.PtrParamInfo;
import com.lanlatro.epark.publics.bean.ResBaseList;
import com.lanlatro.epark.publics.helper.PubDialogHelper;
import com.lanlatro.epark.publics.helper.listener.IRefreshActionListener;
import com.lanlatro.epark.publics.helper.listener.ItemClickListenerForRv;
import com.lanlatro.epark.publics.helper.mvp.model.PullToRefreshModel;
import com.lanlatro.epark.publics.helper.mvp.presenter.PullToRefreshPresenter;
import com.lanlatro.epark.publics.helper.mvp.ui.PtrMvpHelper;
import com.lanlatro.epark.util.AppFunctionUtil;
import com.lanlatro.epark.view.ListNoDataView;
import com.lanlatro.epark.view.rv.DividerItemDecoration;
import com.szchmtech.erefreshlib.library.PullToRefreshBase;
import com.szchmtech.erefreshlib.library.PullToRefreshRecyclerView;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

/**
 * 开电子发票 选择停车记录时
 */
public class ElectronicInvoiceParkFragment extends BasisFragment<PullToRefreshPresenter> implements ElectronicInvoiceAreaAdapterForRv.OnInvoiceClickListener {

    @BindView(R.id.ptl_invoice_libray)
    PullToRefreshRecyclerView ptrInvoice;
    ListNoDataView emptyView;
    @BindView(R.id.checkBox)
    CheckBox checkBox;
    @BindView(R.id.tx_check_info_count)
    TextView txCheckInfoCount;
    @BindView(R.id.tx_check_info_money)
    TextView txCheckInfoMoney;
    @BindView(R.id.rl_btm)
    View rlBottom;
    @BindView(R.id.rl_no_data_tips)
    View rlNoDataTips;
    @BindView(R.id.ll_invoice_all)
    View llInvoiceAll;
    @BindView(R.id.ll_invoice_tips)
    View llInvoiceTips;

    /**
     * Taken from the intent. When non-empty it overrides the response's canton on every month
     * header.
     */
    private String cantonid;
    private String cantonName;//停车场名称

    private PtrParamInfo paramInfo;
    private PtrMvpHelper<ResElectronicInvoiceEntity> ptrMvpHelper;
    protected PubDialogHelper mPubDialogHelper;

    /**
     * Holds the select-all state. It is flipped by the select-all listener and re-derived in
     * setCountView.
     */
    private boolean checkAllState = false;
    private BigDecimal checkedMoney;
    private int checkedCount;

    /**
     * The flattened list from the last successful non-empty load. It stays null until then.
     */
    private ResBaseList<ResElectronicInvoiceEntity> resBaseList;
    /**
     * Counts record rows only, excluding headers. setCountView compares it with the selected
     * count.
     */
    private int totalListCount;
    /**
     * Taken from the last response and shown by onTipsClick.
     */
    private String description;

    @Override
    public int getLayoutId() {
        return R.layout.activity_refresh_electronic_invoice_road;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    protected void initData() {
        cantonid = getActivity().getIntent().getStringExtra("cantonid");
        cantonName = getActivity().getIntent().getStringExtra("cantonName");
        checkedMoney = new BigDecimal("0.00");
        mPubDialogHelper = new PubDialogHelper(mContext);
        initRxbus();
    }

    @Override
    public void initView(View view) {
        // The bottom bar stays hidden until a load yields at least one record.
        showBtmView(false);
        initPtr();
        initBtmView();
    }

    private void initPtr() {
        PtrMvpHelper.PtrParamsInfo ptrParams = new PtrMvpHelper.PtrParamsInfo();
        paramInfo = new PtrParamInfo();
        paramInfo.cantonid = cantonid;

        ptrParams.IView(this).Context(mContext).ptrListView(ptrInvoice).emptyView(emptyView)
                .layoutType(1).ptrMode(PullToRefreshBase.Mode.PULL_FROM_START);
        (ptrMvpHelper = new PtrMvpHelper<ResElectronicInvoiceEntity>(ptrParams, paramInfo) {

            @Override
            protected RecyclerView.ItemDecoration getItemDecoration() {
                return new DividerItemDecoration(ElectronicInvoiceParkFragment.this.mContext, 1);
            }

            @Override
            public PullToRefreshModel getPtrModel() {
                return new ElectronicInvoiceParkListModel();
            }

            @Override
            public MultiItemTypeAdapter<ResElectronicInvoiceEntity> getMultiItemAdapter(Activity activity, List<ResElectronicInvoiceEntity> datas) {
                // The fragment receives the adapter's invoice callbacks, onTipsClick and
                // onRecordClick.
                return new ElectronicInvoiceAreaAdapterForRv(activity, datas).setOnInvoiceClickListener(ElectronicInvoiceParkFragment.this);
            }
        }).setItemClick(new ItemClickListenerForRv() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                super.onItemClick(view, holder, position);
                // The clicked position is used directly as an index into resBaseList.data.
                notifyData(position);
            }

        });
        ptrMvpHelper.setPtrExtraData(new IRefreshActionListener(true) {
            @Override
            public ResBaseList onPtrSucEtrData(ResBaseList resBaseList) {
                // The helper receives the flattened list that handleSuccData returns.
                return handleSuccData(resBaseList);
            }

            @Override
            public void onPtrFailEtrData(ResBaseList resBaseList) {
                // A failed load hides the bottom bar and shows the no-data tips.
                showBtmView(false);
            }
        });
    }

    private void initBtmView(){

        View.OnClickListener allClickLinstener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the stored flag rather than reading the checkbox, so a click on the
                // checkbox itself and a click on the row behave the same. With an empty list, only
                // the checkbox changes and the totals are left as they were.
                checkAllState = !checkAllState;
                checkBox.setChecked(checkAllState);
                if (resBaseList != null && resBaseList.data != null && !resBaseList.data.isEmpty()) {
                    for (ResElectronicInvoiceEntity resEntity : resBaseList.data) {
                        // Headers are marked too, but the counters skip them.
                        resEntity.setIsSelect(checkAllState);
                    }
                    ptrMvpHelper.refreshData(null);
                    setCountView();
                }

            }
        };
        checkBox.setOnClickListener(allClickLinstener);
        llInvoiceAll.setOnClickListener(allClickLinstener);
    }

    /**
     * 更新数据
     */
    private void notifyData(int position) {

        if (resBaseList != null && resBaseList.data != null && resBaseList.data.size() > position) {
            ResElectronicInvoiceEntity resEntity = resBaseList.data.get(position);
            // Header rows ignore taps, so only record rows toggle.
            if (!resEntity.isMonthGroup()) {
                resEntity.setIsSelect(!resEntity.isSelect());
                ptrMvpHelper.refreshData(null);
                setCountView();
            }
        }
    }

    private void showBtmView(boolean show) {
        // The bottom bar and the two tip views are always shown opposite each other.
        rlBottom.setVisibility(show ? View.VISIBLE : View.GONE);
        rlNoDataTips.setVisibility(show ? View.GONE : View.VISIBLE);
        llInvoiceTips.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    private ResBaseList handleSuccData(ResBaseList<ResElectronicInvoiceEntity> resBaseList) {
        if (resBaseList == null) {
            return null;
        }
        // Assumes the model returns a ResElectronicInvoiceList. Any other ResBaseList type would
        // throw ClassCastException here.
        ResElectronicInvoiceList res = (ResElectronicInvoiceList) resBaseList;
        description = res.description;

        // This early return leaves the previously stored resBaseList in place.
        if (resBaseList.data == null || resBaseList.data.isEmpty()) {
            showBtmView(false);
            return resBaseList;
        }

        // Example: month one has records r1, r2 and r3, and month two has none. The result is
        // [header1, r1, r2, r3] with totalListCount 3, and month two gets no header at all.
        List<ResElectronicInvoiceEntity> listData = new ArrayList<>();
        List<ResElectronicInvoiceEntity> oldListData = resBaseList.data;
        totalListCount = 0;
        for (int i = 0, size = oldListData.size(); i < size; i++) {
            ResElectronicInvoiceEntity oldResEntity = oldListData.get(i);
            if (oldResEntity.records == null || oldResEntity.records.isEmpty()) {
                continue;
            }
            // Built with true and the month description to act as the header row, which the
            // counters exclude through isMonthGroup.
            ResElectronicInvoiceEntity newResEntity = new ResElectronicInvoiceEntity(true, oldResEntity.monthdesc);
            // The canton from the intent takes precedence over the one in the response.
            if (!TextUtils.isEmpty(cantonid)) {
                newResEntity.cantonid = cantonid;
                newResEntity.cantonname = cantonName;
            } else {
                newResEntity.cantonid = res.cantonid;
                newResEntity.cantonname = res.cantonname;
            }
            listData.add(newResEntity);
            listData.addAll(oldResEntity.records);
            if (oldResEntity.records != null) {
                totalListCount += oldResEntity.records.size();
            }
        }
        // If every month was empty, the list is empty, so the bottom bar stays hidden while data
        // is still replaced.
        showBtmView(!listData.isEmpty());
        res.data = listData;
        this.resBaseList = res;

        setCountView();

        // The object returned is the same one just stored, now holding the flattened data.
        return resBaseList;
    }

    /**
     * 设置合计统计
     */
    private void setCountView() {
        // Does nothing on a null or empty list, so the previous totals stay on screen.
        if (resBaseList != null && resBaseList.data != null && !resBaseList.data.isEmpty()) {
            checkedCount = 0;
            // Starting from 0.00 keeps at least two decimals. For example, records paying 12.5 and
            // 3 show 15.50.
            checkedMoney = new BigDecimal("0.00");
            for (ResElectronicInvoiceEntity resEntity : resBaseList.data) {
                if (resEntity.isSelect() && !resEntity.isMonthGroup()) {
                    checkedCount += 1;
                    checkedMoney = checkedMoney.add(new BigDecimal(resEntity.actualpay));
                }
            }
            txCheckInfoCount.setText(String.valueOf(checkedCount));
            txCheckInfoMoney.setText(checkedMoney.toString());
            // Select-all is shown checked only when every record is selected, for example 3 of 3.
            checkAllState = checkedCount == totalListCount;
            checkBox.setChecked(checkAllState);
        }
    }

    /**
     * 下一步
     */
    public void btnClick(View view) {
        // Dispatches by view id. Ids other than the two listed are ignored.
        switch (view.getId()) {
            case R.id.btn_invoice_next:
                toApplyInvoice();
                break;
            case R.id.head_right_tv:
                AppFunctionUtil.openActivity(mContext, ElectronicInvoiceRecordActivity.class);
                break;
        }
    }

    /**
     * 申请发票
     */
    private void toApplyInvoice() {
        boolean hasChecked = false;
        if (resBaseList != null && resBaseList.data != null) {
            for (ResElectronicInvoiceEntity resEntity : resBaseList.data) {
                // Any selected record row counts, headers not. The whole list is passed on,
                // unselected rows too, with request code 1.
                if (resEntity.isSelect() && !resEntity.isMonthGroup()) {
                    hasChecked = true;
                    break;
                }
            }
        }

        if (hasChecked) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", resBaseList);
            // Request code 1. onActivityResult checks only the result code, not this request code.
            AppFunctionUtil.openActivityWithBundleForResult(mContext, ElectronicInvoiceInputActivity.class, bundle, 1);
        } else {
            showMsg("请选择开票所需记录");
        }
    }

    /**
     * 刷新列表
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK reloads the list with the same paramInfo, which also discards the current
        // selections.
        if (resultCode == Activity.RESULT_OK) {
            ptrMvpHelper.reqLoadData(paramInfo);
        }
    }

    @Override
    public void onDestroy() {
        // The null checks cover the case where the fragment is destroyed before initData or
        // initPtr have run.
        super.onDestroy();
        if (mPubDialogHelper != null) {
            mPubDialogHelper.onDestroy();
        }
        if (ptrMvpHelper != null) {
            ptrMvpHelper.onDestroy();
        }
    }

    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.tx_invoice_apply_tips:
                onTipsClick();
                break;
            case R.id.tx_invoice_histroy:
                onRecordClick();
                break;
        }
    }

    @Override
    public void onTipsClick() {
        // The description comes from the last response, so it is empty until a load succeeds.
        if (TextUtils.isEmpty(description)) {
            showMsg("暂无开票金额说明");
            return;
        }
        mPubDialogHelper.showMsgDialog(description,
                null, null, true,
                mContext.getString(R.string.warm_prompt_i_know), "",
                false, false, false);
        // The reminder part of the prompt dialog is hidden after showing, since showMsgDialog
        // takes no flag for it.
        mPubDialogHelper.getPromptDialog().setReminderVisi(false);
    }

    @Override
    public void onRecordClick() {
        // Opens the same screen as the head_right_tv branch of btnClick.
        AppFunctionUtil.openActivity(mContext, ElectronicInvoiceRecordActivity.class);
    }

}
