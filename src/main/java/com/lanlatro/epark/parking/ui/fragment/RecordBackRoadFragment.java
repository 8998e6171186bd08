/*
 * Shows the list of arrears records with pull-to-refresh, a total banner, and per-row access to
 * details and payment. initPresenter builds a PtrViewHelper over the bound list and empty view and
 * a PullToRefreshPresenter around a BackRecordModel. initData must run after it, because it wires
 * the adapter and the refresh callback into that helper. Each successful load passes through
 * onPtrSucEtrData to update the banner and through refreshData to replace listData, the list the
 * adapter reads; onResume starts the loads, row taps open the detail screen and the adapter's pay
 * button opens the payment screen.
 */
package com.lanlatro.epark.parking.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.configure.utils.Subclass;
import com.lanlatro.epark.http.mode.ResBackDetail;
import com.lanlatro.epark.parking.adapter.BackRefreshAdapterNew;
import com.lanlatro.epark.parking.entity.ResBackRecord;
import com.lanlatro.epark.parking.model.BackRecordModel;
import com.lanlatro.epark.parking.ui.activity.BackPayDetailsActivityNew;
import com.lanlatro.epark.parking.ui.activity.PayActivity;
import com.lanlatro.epark.parking.ui.activity.PaySubActivity;
import com.lanlatro.epark.publics.base.BasisFragment;
import com.lanlatro.epark.publics.bean.ResBaseList;
import com.lanlatro.epark.publics.helper.listener.IRefreshActionListener;
import com.lanlatro.epark.publics.helper.mvp.presenter.PullToRefreshPresenter;
import com.lanlatro.epark.publics.helper.mvp.ui.PtrViewHelper;
import com.lanlatro.epark.publics.interfaces.IView;
import com.lanlatro.epark.util.MathsUtil;
import com.lanlatro.epark.util.umeng.analytics.UMAnalyzer;
import com.lanlatro.epark.view.ListNoDataView;
import com.szchmtech.erefreshlib.library.PullToRefreshBase;
import com.szchmtech.erefreshlib.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class RecordBackRoadFragment extends BasisFragment<PullToRefreshPresenter> implements AdapterView.OnItemClickListener
        , IView, BackRefreshAdapterNew.OnBackPaySubmitListener {

    @BindView(R.id.stop_ptr_listview)
    PullToRefreshListView ptrListviewStop;
    @BindView(R.id.stopDetail_linear)
    ListNoDataView emptyView;
    @BindView(R.id.tx_back_total)
    TextView txBackTotal;
    private BackRefreshAdapterNew adapt;
    private Bundle bundle;
    private List<ResBackDetail> listData;
    private PtrViewHelper ptrViewHelper;

    /**
     * Flag handed to BackRecordModel when the presenter is built.
     */
    private String FLAG_BACK_LIST = "1";

    /**
     * True until the first onResume, which separates the initial load from later refreshes.
     */
    private boolean isLoadData = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bundle = getArguments();
    }

    @Override
    public void initPresenter() {
        ptrViewHelper = new PtrViewHelper(ptrListviewStop, this, emptyView);
        BackRecordModel detailModel = new BackRecordModel(FLAG_BACK_LIST);
        mPresenter = new PullToRefreshPresenter(getActivity(), ptrViewHelper, detailModel);
        // This hook sees each successful response and returns it unchanged, using it only to
        // refresh the total banner.
        mPresenter.setiPtrExtraData(new IRefreshActionListener(false) {
            @Override
            public ResBaseList onPtrSucEtrData(ResBaseList baseListBean) {
                setTotalInfo(baseListBean);
                return baseListBean;
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_back_record;
    }

    @Override
    protected void initData() {
        listData = new ArrayList<ResBackDetail>();
        // Subclass may supply an adapter built from this Context and list; when it yields null,
        // the base BackRefreshAdapterNew is created with the same arguments.
        adapt = Subclass.getObject(BackRefreshAdapterNew.class, Subclass.put(Context.class, getContext())
                .put(List.class, listData));
        if (adapt == null)
            adapt = new BackRefreshAdapterNew(getContext(), listData);
        adapt.setOnBackPaySubmitListener(this);
        ptrListviewStop.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        final ListView listView = ptrListviewStop.getRefreshableView();
        listView.setAdapter(adapt);
        listView.setOnItemClickListener(this);
        // The list is cleared and refilled in place because the adapter holds this same listData
        // reference; assigning a new list would leave the adapter showing stale rows.
        ptrViewHelper.setiRefreshAction(new PtrViewHelper.IRefreshAction<ResBackDetail>() {
            @Override
            public void refreshData(List<ResBackDetail> record) {
                listData.clear();
                listData.addAll(record);
                adapt.notifyDataSetChanged();
            }
        });

        ptrViewHelper.setmPresenter(mPresenter);
    }

    @Override
    public void initView(View view) {
        txBackTotal.setVisibility(View.GONE);
        UMAnalyzer.onEvent(mContext, "Overdue_list");

    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume requests at once with mode 1. Each later resume, for instance on return
        // from the payment screen, waits 1000 ms and requests with mode 2, skipping the call if
        // the activity is finishing.
        if (isLoadData) {
            ptrViewHelper.reqPullToRefreshData(null, 1);
            isLoadData = false;
        } else {
            ptrListviewStop.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mContext == null || mContext.isFinishing()) return;
                    ptrViewHelper.reqPullToRefreshData(null, 2);
                }
            }, 1000);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, final int i, long l) {
        // Position 0 is the list's pull-to-refresh header, so positions are one ahead of listData.
        onBackPayItemClick(listData.get(i - 1), i);
    }

    /**
     * The target activity class is resolved through Subclass from BackPayDetailsActivityNew;
     * toBackDetail sends only the arrear id, not the position.
     */
    protected void onBackPayItemClick(ResBackDetail entity, int position) {
        toBackDetail(Subclass.getClass(BackPayDetailsActivityNew.class), entity, position);

    }

    protected <T extends Activity> void toBackDetail(Class<T> cls, ResBackDetail resBackDetail, int position) {
        Intent intent = new Intent(getActivity(), cls);
        intent.putExtra("arrears_arrears_id", resBackDetail.arrearid);
        startActivity(intent);
    }

    /**
     * shouldpay is parsed with Double.parseDouble, so a non-numeric value throws
     * NumberFormatException before the payment screen opens. The address extra joins the arrears
     * label and the section name with a dash, and the result comes back under request code 3.
     */
    @Override
    public void onBackPaySubmit(ResBackDetail bean, int position) {
        UMAnalyzer.onEvent(mContext, "Overdue_paynow");
        Intent intent = new Intent(getContext(), PaySubActivity.class);
        intent.putExtra("INTENT_FROM_FLAG", PayActivity.INTENT_FROM_FLAG_BACK);
        intent.putExtra("arrears_money", Double.parseDouble(bean.shouldpay));
        intent.putExtra("arrears_order_id", bean.orderid);
        intent.putExtra("arrears_bookrecord_id", bean.bookrecordid);
        intent.putExtra("arrears_address", getString(R.string.string_arrears).concat("-") + bean.secname);
        intent.putExtra("arrears_arrears_id", bean.arrearid);
        startActivityForResult(intent, 3);
    }

    /**
     * Casts the list response to ResBackRecord. With a positive totalcount the banner shows the
     * count and the formatted total pay; otherwise it is hidden.
     */
    public void setTotalInfo(ResBaseList baseData) {
        ResBackRecord bean = (ResBackRecord) baseData;
        if (bean.totalcount > 0) {
            String info = getString(R.string.payment_arrears_summation, String.valueOf(bean.totalcount), MathsUtil.formatMoneyData(bean.totalpay));
            setTextColor(info);
            txBackTotal.setVisibility(View.VISIBLE);
        } else {
            txBackTotal.setVisibility(View.GONE);
        }
    }

    /**
     * Highlights two runs of the summary text: from index 1 up to the first 笔, and from after the
     * last full-width colon to the end. If 笔 is missing, indexOf gives -1 and setSpan throws; if
     * no colon is present, the second span covers the whole string.
     */
    public void setTextColor(String str) {
        SpannableString spannableString = new SpannableString(str);
        ForegroundColorSpan styleSpan = new ForegroundColorSpan(getResources().getColor(R.color.text_theme_02));
        spannableString.setSpan(styleSpan, 1, str.indexOf("笔"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan styleSpan1 = new ForegroundColorSpan(getResources().getColor(R.color.text_theme_02));
        spannableString.setSpan(styleSpan1, str.lastIndexOf("：") + 1, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        txBackTotal.setText(spannableString);
    }

}
