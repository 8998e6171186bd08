/*
 * Shows the user's on-street stop records in a pull-to-refresh list, opens a detail screen on tap
 * and deletes a record after a confirmation dialog. initPresenter builds a PtrViewHelper over the
 * bound views and connects it to a PullToRefreshPresenter backed by RecordStopRoadModel, along
 * with a StopRecordPresenter for deletes. initData must follow it: it creates the adapter over
 * listData, hooks up listeners and requests the first load with no parameters. Results arrive
 * through the helper's refresh action. A delete success, or the static flag checked on resume,
 * repeats the load.
 */
package com.lanlatro.epark.parking.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import butterknife.BindView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.activity.adapter.RecordRoadRefreshAdapterNew;
import com.lanlatro.epark.configure.Configurator;
import com.lanlatro.epark.configure.utils.Subclass;
import com.lanlatro.epark.http.mode.StopRecodeInfoNew;
import com.lanlatro.epark.parking.model.RecordStopRoadModel;
import com.lanlatro.epark.parking.model.StopRecordModel;
import com.lanlatro.epark.parking.presenter.StopRecordPresenter;
import com.lanlatro.epark.parking.ui.activity.RecordRoadDetailActivity;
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

/**
 * <pre>
 *     desc   : 停车记录 路内
 * </pre>
 */
public class RecordStopRoadFragment extends BasisFragment<PullToRefreshPresenter>
        implements AdapterView.OnItemClickListener, IView
        , AdapterView.OnItemLongClickListener
        , StopRecordPresenter.OnDeleteSuccessCallback {
    /**
     * Shared by every instance; onResume resets it before asking for a refresh, so each setting
     * causes one reload.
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

    @Override
    public int getLayoutId() {
        return R.layout.fragment_stoprecording_road;
    }


    @Override
    public void initView(View inflate) {

    }

    @Override
    public void initPresenter() {
        ptrViewHelper = new PtrViewHelper(ptrListviewStop, this, emptyView);
        RecordStopRoadModel model = new RecordStopRoadModel();
        mPresenter = new PullToRefreshPresenter(getActivity(), ptrViewHelper, model);
        mStopRecordPresenter = new StopRecordPresenter(getActivity(), this, new StopRecordModel());

    }

    StopRecordPresenter mStopRecordPresenter;

    @Override
    protected void initData() {
        listData = new ArrayList<>();
        adapt = getBaseAdapter(getActivity(), listData);
        ListView listView = ptrListviewStop.getRefreshableView();
        listView.setAdapter(adapt);
        listView.setOnItemClickListener(this);
        ((RecordRoadRefreshAdapterNew) adapt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag of the clicked control inside the row holds the order id.
                String orderid = (String) v.getTag();
                showBottomViewDelete(orderid);
            }
        });
        if (Configurator.support().isDeleteStopRecord()) {//是否支持删除
            listView.setOnItemLongClickListener(this);
        }
        ptrViewHelper.setiRefreshAction(new PtrViewHelper.IRefreshAction<StopRecodeInfoNew>() {
            @Override
            public void refreshData(List<StopRecodeInfoNew> list) {
                // Clears and refills the list the adapter was built over, so notifyDataSetChanged
                // shows the new rows; the incoming list must not be null here.
                listData.clear();
                listData.addAll(list);
                adapt.notifyDataSetChanged();
            }
        });
        ptrViewHelper.setmPresenter(mPresenter);
        // Unlike the parking-lot screen, loads here pass null parameters.
        ptrViewHelper.reqPullToRefreshData(null, 1);
    }

    /**
     * Prefers an adapter that Subclass.getObject builds from the activity and listData, and falls
     * back to a plain RecordRoadRefreshAdapterNew when that returns null. initData casts the
     * result to RecordRoadRefreshAdapterNew, so any adapter supplied this way must be that type or
     * a subclass.
     */
    protected BaseAdapter getBaseAdapter(Activity activity, List<StopRecodeInfoNew> list) {
        adapt = Subclass.getObject(RecordRoadRefreshAdapterNew.class,
                Subclass.put(Context.class, activity).put(List.class, listData));
        return adapt == null ? new RecordRoadRefreshAdapterNew(activity, list) : adapt;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (Is_Request) {
            Is_Request = false;
            ptrViewHelper.reqPullToRefreshData(null, 2);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is the list's pull-to-refresh header, so positions run one ahead of listData
        // indexes.
        StopRecodeInfoNew data = listData.get(position - 1);
        onRecordItemClick(data);
    }

    /**
     * Subclasses can override this to open a different screen for a tapped record.
     */
    protected void onRecordItemClick(StopRecodeInfoNew data){
        RecordRoadDetailActivity.to(getContext(),data);
    }
    private void showBottomViewDelete(final String orderid) {
        String strMsg = "删除后将不显示此订单且无法开具电子发票，是否删除？";
        showSelectDialog(strMsg, new PubDialogHelper.PubDialogListener() {
            @Override
            public void callBack() {
                // Called only after the user confirms. Passing this fragment as the callback makes
                // onDeleteSuccess reload the list.
                mStopRecordPresenter.reqDeleteOrder(orderid, "1", RecordStopRoadFragment.this);
            }
        }, null, false, "删除", "取消");

    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Applies the same header offset as onItemClick, and the method consumes the long press by
        // returning true.
        StopRecodeInfoNew data = listData.get(position - 1);
        if (Configurator.support().isDeleteStopRecord()) {//是否支持删除
        }
        return true;
    }

    @Override
    public void onDeleteSuccess() {
        // Skips the reload if the helper was never created.
        if (ptrViewHelper != null) {
            ptrViewHelper.reqPullToRefreshData(null, 1);
        }
    }
}
