/*
 * Shows the user's parking-lot stop records in a pull-to-refresh list, opens a detail screen on
 * tap and deletes a record after a confirmation dialog. initPresenter wires a PtrViewHelper over
 * the bound views to a PullToRefreshPresenter backed by RecordStopParkLotModel, plus a
 * StopRecordPresenter for deletes. initData then builds the adapter, registers listeners and
 * requests the first load with the current month as start. Results return through the helper's
 * refresh action, which replaces listData. A successful delete, or the static flag checked on
 * resume, repeats the load.
 */
package com.lanlatro.epark.parking.ui.fragment;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import butterknife.BindView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.activity.adapter.RecordParkLotRefreshAdapterNew;
import com.lanlatro.epark.configure.Configurator;
import com.lanlatro.epark.http.mode.StopRecodeInfoNew;
import com.lanlatro.epark.parking.model.RecordStopParkLotModel;
import com.lanlatro.epark.parking.model.StopRecordModel;
import com.lanlatro.epark.parking.presenter.StopRecordPresenter;
import com.lanlatro.epark.parking.ui.activity.RecordParkLotDetailActivity;
import com.lanlatro.epark.publics.base.BasisFragment;
import com.lanlatro.epark.publics.bean.PtrParamInfo;
import com.lanlatro.epark.publics.helper.PubDialogHelper;
import com.lanlatro.epark.publics.helper.mvp.functionutil.BottomPopViewUtil;
import com.lanlatro.epark.publics.helper.mvp.presenter.PullToRefreshPresenter;
import com.lanlatro.epark.publics.helper.mvp.ui.PtrViewHelper;
import com.lanlatro.epark.publics.interfaces.IView;
import com.lanlatro.epark.view.ListNoDataView;
import com.szchmtech.erefreshlib.library.PullToRefreshListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * <pre>
 *     desc   : 停车场记录
 * </pre>
 */
public class RecordStopParkLotFragment extends BasisFragment<PullToRefreshPresenter>
        implements AdapterView.OnItemClickListener, IView
        , AdapterView.OnItemLongClickListener
        , StopRecordPresenter.OnDeleteSuccessCallback {
    /**
     * Static, so one flag is shared by every instance; onResume resets it to false before
     * refreshing, so each setting causes one reload.
     */
    public static boolean Is_Request = false;
    @BindView(R.id.stop_ptr_listview)
    PullToRefreshListView ptrListviewStop;
    @BindView(R.id.stopDetail_linear)
    ListNoDataView emptyView;

    private PtrViewHelper ptrViewHelper;
    private BottomPopViewUtil utilBottomPop;

    private BaseAdapter adapt;

    private List<StopRecodeInfoNew> listData;
    /**
     * Formats dates as a four-digit year, a hyphen and a two-digit month; initData uses it to set
     * the query start to the current month.
     */
    private final SimpleDateFormat mMonthFormat = new SimpleDateFormat("yyyy-MM");


    /**
     * The same parameter object is passed to every load request in this fragment.
     */
    private PtrParamInfo ptrParamInfo;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_stoprecording_park_lot;
    }

    @Override
    public void initPresenter() {
        // Needs the bound views, and must run before initData, which uses ptrViewHelper and
        // mPresenter without null checks.
        ptrViewHelper = new PtrViewHelper(ptrListviewStop, this, emptyView);
        RecordStopParkLotModel model = new RecordStopParkLotModel();
        mPresenter = new PullToRefreshPresenter(getActivity(), ptrViewHelper, model);
        mStopRecordPresenter = new StopRecordPresenter(getActivity(), this, new StopRecordModel());

    }

    StopRecordPresenter mStopRecordPresenter;

    @Override
    protected void initData() {
        ptrParamInfo = new PtrParamInfo();
        ptrParamInfo.startTick = mMonthFormat.format(new Date());
        // The adapter and the refresh callback share this list, so clearing and refilling it and
        // then calling notifyDataSetChanged is how new rows reach the screen.
        listData = new ArrayList<>();
        adapt = getBaseAdapter(getActivity(), listData);
        ((RecordParkLotRefreshAdapterNew) adapt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter's clickable view carries the order id as its tag; a tag that is not
                // a String would fail this cast.
                String orderid = (String) v.getTag();
                showBottomViewDelete(orderid);
            }
        });
        ListView listView = ptrListviewStop.getRefreshableView();
        listView.setAdapter(adapt);
        listView.setOnItemClickListener(this);
        // Only long-press deletion depends on configuration; the in-row click listener above is
        // registered regardless.
        if (Configurator.support().isDeleteStopRecord()) {//是否支持删除
            listView.setOnItemLongClickListener(this);
        }
        ptrViewHelper.setiRefreshAction(new PtrViewHelper.IRefreshAction<StopRecodeInfoNew>() {

            @Override
            public void refreshData(List<StopRecodeInfoNew> list) {
                listData.clear();
                // A null result leaves the list empty instead of throwing.
                if (list != null) {
                    listData.addAll(list);
                }
                adapt.notifyDataSetChanged();
            }
        });
        ptrViewHelper.setmPresenter(mPresenter);
        ptrViewHelper.reqPullToRefreshData(ptrParamInfo, 1);

    }

    @Override
    public void initView(View inflate) {

    }

    /**
     * Subclasses may supply another adapter, but initData casts it to
     * RecordParkLotRefreshAdapterNew, so it must be that type or a subclass.
     */
    protected BaseAdapter getBaseAdapter(Activity activity, List<StopRecodeInfoNew> list) {
        return new RecordParkLotRefreshAdapterNew(activity, list);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (Is_Request) {
            Is_Request = false;
            ptrViewHelper.reqPullToRefreshData(ptrParamInfo, 2);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is the list's pull-to-refresh header, so positions run one ahead of listData
        // indexes.
        StopRecodeInfoNew data = listData.get(position - 1);

        RecordParkLotDetailActivity.to(getContext(), data);

    }

    private void showBottomViewDelete(final String orderid) {
        String strMsg = "删除后将不显示此订单且无法开具电子发票，是否删除？";
        showSelectDialog(strMsg, new PubDialogHelper.PubDialogListener() {
            @Override
            public void callBack() {
                // Runs only when the user confirms. This fragment is passed as the callback, so
                // onDeleteSuccess reloads the list afterwards.
                mStopRecordPresenter.reqDeleteOrder(orderid, "2", RecordStopParkLotFragment.this);
            }
        }, null, false, "删除", "取消");

    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Uses the same one-row header offset as onItemClick; returning true consumes the long
        // press so no tap fires with it.
        StopRecodeInfoNew data = listData.get(position - 1);
        if (Configurator.support().isDeleteStopRecord()) {//是否支持删除
            showBottomViewDelete(data.orderid);
        }

        return true;
    }


    @Override
    public void onDeleteSuccess() {
        // Skips the reload if the callback arrives before initPresenter has created the helper;
        // otherwise it repeats the initial load request.
        if (ptrViewHelper != null) {
            ptrViewHelper.reqPullToRefreshData(ptrParamInfo, 1);
        }
    }
}
