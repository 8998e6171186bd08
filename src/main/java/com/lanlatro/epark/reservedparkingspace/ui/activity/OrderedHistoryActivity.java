/*
 * Shows the user's booking records in a pull-to-refresh list and lets them open or cancel a
 * record. PtrMvpHelper loads records from PloListRecordeModel and renders them with
 * PloListReacordAdapter, using layoutNoDataView as the empty view. The adapter's click listener
 * asks for confirmation and then cancels through PloOrderCancelPresenter; the helper's item click
 * opens PloDetailAppointment. The list is requested again on every onResume and after each
 * successful cancel.
 */
package com.lanlatro.epark.reservedparkingspace.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanlatro.epark.R;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.bean.PtrParamInfo;
import com.lanlatro.epark.publics.helper.PubDialogHelper;
import com.lanlatro.epark.publics.helper.listener.ItemClickListenerForRv;
import com.lanlatro.epark.publics.helper.mvp.model.PullToRefreshModel;
import com.lanlatro.epark.publics.helper.mvp.ui.PtrMvpHelper;
import com.lanlatro.epark.reservedparkingspace.adapter.PloListReacordAdapter;
import com.lanlatro.epark.reservedparkingspace.entity.RecordItemEntity;
import com.lanlatro.epark.reservedparkingspace.interfaces.OnOrderedCancelContract;
import com.lanlatro.epark.reservedparkingspace.model.PloCancelModel;
import com.lanlatro.epark.reservedparkingspace.model.PloListRecordeModel;
import com.lanlatro.epark.reservedparkingspace.presenter.PloOrderCancelPresenter;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.view.ListNoDataView;
import com.szchmtech.erefreshlib.library.PullToRefreshBase;
import com.szchmtech.erefreshlib.library.PullToRefreshRecyclerView;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

/**
 * 预约记录
 */
public class OrderedHistoryActivity extends BasisActivity<PloOrderCancelPresenter> implements OnOrderedCancelContract.IViewSub {

    public static void to(Context context) {
        context.startActivity(new Intent(context, OrderedHistoryActivity.class));
    }

    /**
     * Filled from the layout by OrderedHistoryActivity_ViewBinding; null before binding and after
     * unbind.
     */
    PullToRefreshRecyclerView plolistview;
    ListNoDataView layoutNoDataView;
    /**
     * Created in initPtr from initView; onResume and onCanceledSuccess use it, so initView must
     * have run before either.
     */
    PtrMvpHelper ptrMvpHelper;
    PtrParamInfo paramInfo2;

    @Override
    public void initPresenter() {
        mPresenter = new PloOrderCancelPresenter(this, this, new PloCancelModel());
    }

    @Override
    public void initView() {
        AppUiUtil.initTitleLayout("预约记录", this, null);
        initPtr();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the list whenever the screen returns, for example
        // after viewing a record's detail.
        ptrMvpHelper.reqLoadData(true);
    }

    private void initPtr() {
        PtrMvpHelper.PtrParamsInfo paramsInfo = new PtrMvpHelper.PtrParamsInfo();
        paramInfo2 = new PtrParamInfo();
        // Mode.BOTH allows pulling from either end; initPtr itself never calls reqLoadData, so the
        // first load comes from onResume.
        paramsInfo.IView(this).Context(mContext).ptrListView(plolistview)
                .emptyView(layoutNoDataView).isLoadData(false).layoutType(1)
                .ptrMode(PullToRefreshBase.Mode.BOTH);
        ptrMvpHelper = new PtrMvpHelper<RecordItemEntity>(paramsInfo, paramInfo2) {
            @Override
            public PullToRefreshModel getPtrModel() {

                return new PloListRecordeModel();
            }

            @Override
            public MultiItemTypeAdapter<RecordItemEntity> getMultiItemAdapter(Activity context, List<RecordItemEntity> list) {
                return new PloListReacordAdapter(context, list, new ItemClickListenerForRv() {
                    @Override
                    public void onItemClick(View view, RecyclerView.ViewHolder holder, final int position) {
                        super.onItemClick(view, holder, position);
                        showSelectDialog("确定取消？", new PubDialogHelper.PubDialogListener() {
                            @Override
                            public void callBack() {
                                // The record is looked up by position in the helper's current data
                                // at the moment the user confirms, and its id is sent for
                                // cancelling.
                                mPresenter.remoteCancelAppointment(((RecordItemEntity) ptrMvpHelper.getListData().get(position)).id);
                            }
                        }, new PubDialogHelper.PubDialogListener() {
                            // The second button's listener does nothing.
                            @Override
                            public void callBack() {

                            }
                        }, false, "确定", "取消");
                    }
                });
            }
        };

        ptrMvpHelper.setItemClick(new ItemClickListenerForRv() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                super.onItemClick(view, holder, position);
                // Opens the detail page for the tapped record, taken from the helper's list at
                // that position.
                PloDetailAppointment.to(mContext, (RecordItemEntity) ptrMvpHelper.getListData().get(position));
            }
        });
    }

    @Override
    public void onCanceledSuccess() {
        ptrMvpHelper.reqLoadData(true);
    }

    /**
     * Nothing further happens on failure; error reporting is left to the presenter's subscriber.
     */
    @Override
    public void onCanceledFailed() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.plorecord_list_layout;
    }

    @Override
    protected void initData() {

    }
}
