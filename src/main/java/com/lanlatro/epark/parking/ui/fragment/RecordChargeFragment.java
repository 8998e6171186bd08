/*
 * Shows a pull-to-refresh list of charge records, opens a detail screen when a row is tapped and
 * lets the user delete an order. initPresenter builds the PtrViewHelper, the list presenter and a
 * StopRecordPresenter. initData then attaches the adapter to the list, has the helper's refresh
 * callback copy each result into listData and starts the first load. A delete starts from the
 * adapter's click listener, goes through a confirmation dialog to StopRecordPresenter, and its
 * onDeleteSuccess callback reloads the list. onResume reloads again whenever the static Is_Request
 * flag is set.
 */
package com.lanlatro.epark.parking.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.activity.adapter.RecordChargeRefreshAdapterNew;
import com.lanlatro.epark.configure.Configurator;
import com.lanlatro.epark.http.mode.ChargeRecodeInfoNew;
import com.lanlatro.epark.parking.model.RecordChargeModel;
import com.lanlatro.epark.parking.model.StopRecordModel;
import com.lanlatro.epark.parking.presenter.StopRecordPresenter;
import com.lanlatro.epark.parking.ui.activity.RecordChargeDetailActivity;
import com.lanlatro.epark.publics.base.BasisFragment;
import com.lanlatro.epark.publics.helper.PubDialogHelper;
import com.lanlatro.epark.publics.helper.mvp.functionutil.BottomPopViewUtil;
import com.lanlatro.epark.publics.helper.mvp.presenter.PullToRefreshPresenter;
import com.lanlatro.epark.publics.helper.mvp.ui.PtrViewHelper;
import com.lanlatro.epark.publics.interfaces.IView;
import com.lanlatro.epark.view.ListNoDataView;
import com.szchmtech.erefreshlib.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class RecordChargeFragment extends BasisFragment<PullToRefreshPresenter> implements AdapterView.OnItemClickListener, IView, AdapterView.OnItemLongClickListener, StopRecordPresenter.OnDeleteSuccessCallback {
    private RecordChargeRefreshAdapterNew adapt;
    private PtrViewHelper ptrViewHelper;
    private BottomPopViewUtil utilBottomPop;
    @BindView(R.id.stop_ptr_listview)
    PullToRefreshListView ptrListviewStop;
    @BindView(R.id.stopDetail_linear)
    ListNoDataView emptyView;
    StopRecordPresenter mStopRecordPresenter;
    /**
     * The adapter built in initData holds this same list, so it is changed in place with clear and
     * addAll instead of being replaced; RecordChargeFragmentSub also reads rows from it.
     */
    public List<ChargeRecodeInfoNew> listData;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_stoprecording_road;
    }

    @Override
    protected void initData() {
        listData = new ArrayList<>();
        adapt = new RecordChargeRefreshAdapterNew(getActivity(), listData);
        adapt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The view passed to this listener carries the order id as its tag; a tag that is
                // not a String throws ClassCastException at this cast.
                String orderid = (String) v.getTag();
                showBottomViewDelete(orderid);
            }
        });
        ListView listview = ptrListviewStop.getRefreshableView();
        listview.setAdapter(adapt);
        listview.setOnItemClickListener(this);
        // Long-press handling is registered only when the configurator allows stop records to be
        // deleted.
        if (Configurator.support().isDeleteStopRecord()) {
            listview.setOnItemLongClickListener(this);
        }
        ptrViewHelper.setiRefreshAction(new PtrViewHelper.IRefreshAction<ChargeRecodeInfoNew>() {
            @Override
            public void refreshData(List<ChargeRecodeInfoNew> list) {
                listData.clear();
                listData.addAll(list);
                adapt.notifyDataSetChanged();

            }
        });
        ptrViewHelper.setmPresenter(mPresenter);
        // First load, with no request parameters and the value 1; onResume passes 2 and
        // onDeleteSuccess passes 1 again.
        ptrViewHelper.reqPullToRefreshData(null, 1);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before the request, so setting it once gives exactly one reload.
        // Because it is static, every instance shares it, RecordChargeFragmentSub included.
        if (Is_Request) {
            Is_Request = false;
            ptrViewHelper.reqPullToRefreshData(null, 2);
        }
    }

    @Override
    public void initPresenter() {
        ptrViewHelper = new PtrViewHelper<>(ptrListviewStop, this, emptyView);
        RecordChargeModel mode = new RecordChargeModel();
        mPresenter = new PullToRefreshPresenter<>(getActivity(), ptrViewHelper, mode);
        mStopRecordPresenter = new StopRecordPresenter(getActivity(), this, new StopRecordModel());

    }

    @Override
    public void initView(View view) {

    }

    public static boolean Is_Request;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is the list's pull-to-refresh header, so positions run one ahead of listData
        // indexes.
        ChargeRecodeInfoNew event = listData.get(position - 1);
        Intent mIntent = new Intent(getActivity(), RecordChargeDetailActivity.class);
        mIntent.putExtra("stopOneBean", event);
        startActivity(mIntent);
    }

    /**
     * 弹出删除对话框
     */
    private void showBottomViewDelete(final String orderid) {
        showSelectDialog("删除后将不显示此订单且无法开具电子发票，是否删除？", new PubDialogHelper.PubDialogListener() {
            @Override
            public void callBack() {
                mStopRecordPresenter.reqDeleteOrder(orderid, "3", RecordChargeFragment.this);
            }
        }, null, false, "删除", "取消");
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        ChargeRecodeInfoNew event = listData.get(position - 1);
        Configurator.support().isDeleteStopRecord();
        // Returning true consumes the long press, so onItemClick does not also fire for the same
        // touch.
        return true;
    }

    @Override
    public void onDeleteSuccess() {
        // The null check skips the reload if the helper was never created; otherwise reloading
        // with 1 rebuilds listData without the deleted order.
        if (ptrViewHelper != null)
            ptrViewHelper.reqPullToRefreshData(null, 1);
    }
}
