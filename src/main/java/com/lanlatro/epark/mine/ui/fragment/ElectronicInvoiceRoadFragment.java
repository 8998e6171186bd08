/*
 * Shows records grouped by month in a pull-to-refresh list, lets the user pick records, and passes
 * the selection to ElectronicInvoiceInputActivity. PtrMvpHelper loads data through
 * ElectronicInvoiceRoadListModel. Each successful response goes through handleSuccData, which
 * flattens the month groups into a header row followed by its records and stores the result in
 * resBaseList. Row taps and the select-all box change the isSelect flags in that shared list, and
 * setCountView recomputes the selected count and sum after each change. The canton id read in
 * initData is copied into the request parameters in initPtr, so initData has to run before
 * initView.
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
import com.lanlatro.epark.mine.model.ElectronicInvoiceRoadListModel;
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
import com.lanlatro.epark.util.umeng.analytics.UMAnalyzer;
import com.lanlatro.epark.view.ListNoDataView;
import com.lanlatro.epark.view.rv.DividerItemDecoration;
import com.szchmtech.erefreshlib.library.PullToRefreshBase;
import com.szchmtech.erefreshlib.library.PullToRefreshRecyclerView;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ElectronicInvoiceRoadFragment extends BasisFragment<PullToRefreshPresenter> implements
        ElectronicInvoiceAreaAdapterForRv.OnInvoiceClickListener {


    /**
     * Shows the tips dialog and is released in onDestroy.
     */
    protected PubDialogHelper mPubDialogHelper;

    CheckBox checkBox;
    PullToRefreshRecyclerView ptrInvoice;
    ListNoDataView emptyView;
    View rlBottom;
    View llInvoiceAll;
    View llInvoiceTips;
    View rlNoDataTips;
    TextView txCheckInfoCount;
    TextView txCheckInfoMoney;

    private String cantonid;
    private String cantonName;
    private String description;

    /**
     * Set and read only inside the select-all listener, right after it is recomputed from the
     * current counts.
     */
    private boolean checkAllState = false;
    /**
     * checkedCount and totalListCount count record rows only, never month headers. Comparing them
     * tells whether every record is selected.
     */
    private int checkedCount;
    /**
     * Running sum of actualpay over the selected records. Starting from 0.00 keeps at least two
     * decimal places in the label.
     */
    private BigDecimal checkedMoney;
    /**
     * Request parameters kept so onActivityResult can reload with the same canton.
     */
    private PtrParamInfo paramInfo;

    /**
     * The latest flattened response, with month header rows interleaved with their records. It is
     * null until the first successful load, and every reader checks for that.
     */
    private ResBaseList<ResElectronicInvoiceEntity> resBaseList;
    private int totalListCount;

    private PtrMvpHelper<ResElectronicInvoiceEntity> ptrMvpHelper;


    @Override
    protected void initData() {
        // Either extra may be absent, leaving null. handleSuccData then labels the headers with
        // the canton from the response instead.
        cantonid = getActivity().getIntent().getStringExtra("cantonid");
        cantonName = getActivity().getIntent().getStringExtra("cantonName");
        checkedMoney = new BigDecimal("0.00");
        mPubDialogHelper = new PubDialogHelper(mContext);
        initRxbus();
    }

    @Override
    public void initView(View view) {
        // The tips layout shows until a load returns at least one record.
        showBtmView(false);
        initPtr();
        initBtmView();
    }


    private void initPtr() {


        PtrMvpHelper.PtrParamsInfo paramsInfo = new PtrMvpHelper.PtrParamsInfo();

        paramInfo = new PtrParamInfo();
        paramInfo.cantonid = this.cantonid;

        // 1: linear list layout
        paramsInfo.IView(this)
                .Context(mContext)
                .ptrListView(ptrInvoice)
                .emptyView(emptyView)
                .layoutType(1);

        // Only pulling from the top of the list triggers a reload.
        paramsInfo.ptrMode(PullToRefreshBase.Mode.PULL_FROM_START);

        ptrMvpHelper = new PtrMvpHelper<ResElectronicInvoiceEntity>(paramsInfo, paramInfo) {
            @Override
            public PullToRefreshModel getPtrModel() {
                return new ElectronicInvoiceRoadListModel();
            }

            @Override
            public MultiItemTypeAdapter<ResElectronicInvoiceEntity> getMultiItemAdapter(Activity context, List<ResElectronicInvoiceEntity> datas) {

                // The adapter reports its tips and record links back to this fragment's
                // onTipsClick and onRecordClick.
                return new ElectronicInvoiceAreaAdapterForRv(context, datas)
                        .setOnInvoiceClickListener(ElectronicInvoiceRoadFragment.this);
            }

            @Override
            protected RecyclerView.ItemDecoration getItemDecoration() {
                return new DividerItemDecoration(mContext, 1);
            }
        };

        // item的监听
        ptrMvpHelper.setItemClick(new ItemClickListenerForRv() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                super.onItemClick(view, viewHolder, position);
                // position is used as an index into resBaseList.data, which includes the header
                // rows.
                notifyData(position);
            }
        });

        ptrMvpHelper.setPtrExtraData(new IRefreshActionListener(true) {
            @Override
            public ResBaseList onPtrSucEtrData(ResBaseList resBaseList) {
                // The helper receives whatever handleSuccData returns: the same response object,
                // with its list replaced by the flattened one.
                return handleSuccData(resBaseList);
            }

            @Override
            public void onPtrFailEtrData(ResBaseList resBaseList) {
                // A failed load hides the select-all bar and shows the tips again. resBaseList
                // keeps the previous data.
                showBtmView(false);
            }
        });

    }


    private void initBtmView() {
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag comes from the current selection and drives the box, because a tap on
                // the box has already toggled it on its own.
                checkAllState = checkedCount != totalListCount;
                checkBox.setChecked(checkAllState);
                // Example: with 5 records and 3 selected, checkAllState is true, every row is
                // flagged and the count becomes 5. Clicking again with 5 of 5 clears them all.
                // Before any load, 0 equals 0, so the box is only unchecked and nothing else
                // happens.
                if (null != resBaseList && null != resBaseList.data && !resBaseList.data.isEmpty()) {

                    for (ResElectronicInvoiceEntity entity : resBaseList.data) {
                        entity.setIsSelect(checkAllState);

                    }
                    // refreshData(null) is called on the helper first, then setCountView recounts
                    // and resets the box from the new totals.
                    ptrMvpHelper.refreshData(null);

                    setCountView();
                }
            }
        };

        // The box and the row around it share one listener, so a tap on either runs the same
        // logic.
        checkBox.setOnClickListener(listener);
        llInvoiceAll.setOnClickListener(listener);
    }


    private void notifyData(int position) {
        // Out-of-range positions and taps made before the first load are ignored.
        if (null != resBaseList && resBaseList.data != null && resBaseList.data.size() > position) {
            ResElectronicInvoiceEntity entity = resBaseList.data.get(position);
            // Month header rows cannot be toggled; only record rows change selection.
            if (!entity.isMonthGroup()) {
                entity.setIsSelect(!entity.isSelect());
                ptrMvpHelper.refreshData(null);
                setCountView();
            }
        }
    }

    /**
     * 停车全选和停车提示显示切换
     *
     * @param isShow true 显示停车的布局
     *               false 显示停车提示的布局
     */
    private void showBtmView(boolean isShow) {
        rlBottom.setVisibility(isShow ? View.VISIBLE : View.GONE);
        rlNoDataTips.setVisibility(isShow ? View.GONE : View.VISIBLE);
        llInvoiceTips.setVisibility(isShow ? View.GONE : View.VISIBLE);


    }


    private ResBaseList handleSuccData(ResBaseList data) {

        if (null == data) {
            return null;
        }

        // The cast requires the model to return a ResElectronicInvoiceList; any other ResBaseList
        // type throws here.
        ResElectronicInvoiceList info = (ResElectronicInvoiceList) data;

        // The description is kept even when the list is empty, so the tips dialog can still show
        // it.
        description = info.description;

        if (null != data.data && !data.data.isEmpty()) {

            List<ResElectronicInvoiceEntity> entityTmp = new ArrayList<>();
            List<ResElectronicInvoiceEntity> datas = data.data;

            // Reset for each response, so the total counts only this load.
            totalListCount = 0;

            for (ResElectronicInvoiceEntity bean : datas) {

                // Months without records produce no header. Example: months with 3 and 0 records
                // give one header plus 3 rows, and a total of 3.
                if (null != bean.records && !bean.records.isEmpty()) {

                    ResElectronicInvoiceEntity title = new ResElectronicInvoiceEntity(true, bean.monthdesc);

                    // A canton id from the intent wins over the one in the response.
                    if (!TextUtils.isEmpty(cantonid)) {
                        title.cantonid = cantonid;
                        title.cantonname = cantonName;
                    } else {
                        title.cantonid = info.cantonid;
                        title.cantonname = info.cantonname;
                    }

                    entityTmp.add(title);
                    entityTmp.addAll(bean.records);

                    if (null != bean.records) {
                        totalListCount += bean.records.size();
                    }
                }

            }

            // If every month was empty, entityTmp is empty and the tips layout stays visible.
            showBtmView(!entityTmp.isEmpty());

            // 重置数据源

            info.data = entityTmp;
            // Stored only when the response had a list. An empty or missing list leaves the
            // earlier resBaseList in place.
            resBaseList = info;

            setCountView();

        } else {
            showBtmView(false);
        }

        return data;
    }


    private void setCountView() {
        // With no loaded rows, the counters and labels keep their last values.
        if (null != resBaseList && null != resBaseList.data && !resBaseList.data.isEmpty()) {
            checkedCount = 0;
            checkedMoney = new BigDecimal("0.00");
            for (ResElectronicInvoiceEntity entity : resBaseList.data) {

                if (entity.isSelect() && !entity.isMonthGroup()) {
                    checkedCount += 1;
                    // Example: selected rows with actualpay 2.50 and 3.00 give a count of 2 and
                    // money of 5.50. Header rows are skipped even when select-all has flagged
                    // them.
                    checkedMoney = checkedMoney.add(new BigDecimal(entity.actualpay));
                }
            }
            txCheckInfoCount.setText(String.valueOf(checkedCount));
            txCheckInfoMoney.setText(checkedMoney.toString());

            // Keeps the box in step with single-row taps: it is checked only while every record
            // row is selected.
            checkBox.setChecked(checkedCount == totalListCount);

        }
    }


    /**
     * Bound to the next button and the head_right_tv text; any other id does nothing.
     */
    public void btnClick(View view) {
        switch (view.getId()) {
            case R.id.btn_invoice_next:
                // The analytics event is sent before the selection is checked, so it fires even
                // when nothing is selected.
                UMAnalyzer.onEvent(mContext, "invoice_submit");
                toApplyInvoice();
                break;
            case R.id.head_right_tv:
                AppFunctionUtil.openActivity(mContext, ElectronicInvoiceRecordActivity.class);
                break;
        }
    }


    /**
     * 申请开票按钮
     */
    private void toApplyInvoice() {

        // 至少选中一条数据才可以提交
        boolean canOpen = false;
        // Any flagged record row enables submission. Select-all flags headers together with every record.
        if (null != resBaseList && null != resBaseList.data) {
            for (ResElectronicInvoiceEntity entity : resBaseList.data) {
                if (entity.isSelect() && !entity.isMonthGroup()) {
                    canOpen = true;
                    break;
                }
            }
        }

        if (canOpen) {
            Bundle extras = new Bundle();
            // The whole flattened list goes to the input screen, headers and unselected rows
            // included.
            extras.putSerializable("data", resBaseList);
            AppFunctionUtil.openActivityWithBundleForResult(mContext, ElectronicInvoiceInputActivity.class, extras, 1);
        } else {
            showMsg("请选择开票所需记录");
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode is tested, so any screen returning RESULT_OK reloads the list with the
        // saved parameters.
        if (resultCode == Activity.RESULT_OK) {
            ptrMvpHelper.reqLoadData(paramInfo);
        }
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_refresh_electronic_invoice_road;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each helper is released only if it was created.
        if (mPubDialogHelper != null) {
            mPubDialogHelper.onDestroy();
        }

        if (null != ptrMvpHelper) {
            ptrMvpHelper.onDestroy();
        }
    }

    /**
     * Bound to the tips and history text views; any other id falls through and does nothing.
     */
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tx_invoice_apply_tips:
                UMAnalyzer.onEvent(mContext, "invoice_intro");
                onTipsClick();
                break;

            case R.id.tx_invoice_histroy:
                onRecordClick();
                break;
        }
    }

    @Override
    public void onTipsClick() {
        // description comes from the last successful load. If it is null or empty, a toast appears
        // instead of the dialog.
        if (TextUtils.isEmpty(description)) {
            showMsg("暂无开票金额说明");
        } else {

            mPubDialogHelper.showMsgDialog(description, null, null, true, mContext
                    .getString(R.string.warm_prompt_i_know), "", false, false, false);
            // The reminder part of the prompt dialog is hidden after the dialog is shown.
            mPubDialogHelper.getPromptDialog().setReminderVisi(false);
        }
    }

    @Override
    public void onRecordClick() {

        // Opens the same record screen as head_right_tv does in btnClick.
        AppFunctionUtil.openActivity(mContext, ElectronicInvoiceRecordActivity.class);
    }
}
