/*
 * Lists self-service payment records in a pull-to-refresh RecyclerView, with a tip line above it.
 * initView builds a PtrMvpHelper from a parameter object and an anonymous subclass that supplies
 * the model, the adapter and the divider, so the helper owns loading, paging and the empty view.
 * The helper's extra-data listener stores each successful response and decides whether the tip is
 * shown. onDestroy passes cleanup on to the helper.
 */
package com.lanlatro.epark.parking.ui.fragment;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.parking.adapter.rv.contribute.ContributeAdapterForRv;
import com.lanlatro.epark.parking.entity.ResContributeRecord;
import com.lanlatro.epark.parking.model.ContributeListModel;
import com.lanlatro.epark.publics.base.BasisFragment;
import com.lanlatro.epark.publics.bean.ResBaseList;
import com.lanlatro.epark.publics.helper.listener.IRefreshActionListener;
import com.lanlatro.epark.publics.helper.listener.ItemClickListenerForRv;
import com.lanlatro.epark.publics.helper.mvp.model.PullToRefreshModel;
import com.lanlatro.epark.publics.helper.mvp.presenter.PullToRefreshPresenter;
import com.lanlatro.epark.publics.helper.mvp.ui.PtrMvpHelper;
import com.lanlatro.epark.publics.interfaces.IView;
import com.lanlatro.epark.view.ListNoDataView;
import com.lanlatro.epark.view.rv.DividerItemDecoration;
import com.szchmtech.erefreshlib.library.PullToRefreshBase;
import com.szchmtech.erefreshlib.library.PullToRefreshRecyclerView;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

public class RecordContributionFragment extends BasisFragment<PullToRefreshPresenter> implements IView {

    @BindView(R.id.ptr_rv)
    PullToRefreshRecyclerView ptrRv;
    @BindView(R.id.list_no_data)
    ListNoDataView emptyView;
    @BindView(R.id.tx_contribute_tips)
    TextView txTips; //提示
    /**
     * Holds the response from the last successful load; a failed load leaves it unchanged.
     */
    private ResBaseList resBaseList;
    private PtrMvpHelper<ResContributeRecord> ptrMvpHelper;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_refresh_contribute;
    }

    @Override
    protected void initData() {


    }

    @Override
    public void initPresenter() {

    }


    @Override
    public void initView(View view) {

        initPtr();
        // The tip stays hidden until a successful load returns rows. Its text says the records
        // below were paid by car owners themselves through the app, and the app name is read from
        // resources.
        txTips.setVisibility(View.GONE);
        txTips.setText("以下记录为车主通过" + getString(R.string.app_name) + "App自助缴费记录");
    }

    private void initPtr() {
        PtrMvpHelper.PtrParamsInfo paramsInfo = new PtrMvpHelper.PtrParamsInfo();
        // Ten rows per page, with pulling allowed from both ends so the list can refresh and load
        // more; layoutType 1 is passed through unchanged.
        paramsInfo.IView(this)
                .Context(mContext)
                .ptrListView(ptrRv)
                .emptyView(emptyView)
                .pageSize(10)
                .layoutType(1)
                .ptrMode(PullToRefreshBase.Mode.BOTH);
        ptrMvpHelper = new PtrMvpHelper<ResContributeRecord>(paramsInfo) {
            @Override
            public PullToRefreshModel getPtrModel() {
                return new ContributeListModel();
            }

            @Override
            public MultiItemTypeAdapter<ResContributeRecord> getMultiItemAdapter(Activity activity, List<ResContributeRecord> listData) {
                return new ContributeAdapterForRv(activity, listData);
            }

            @Override
            protected RecyclerView.ItemDecoration getItemDecoration() {
                return new DividerItemDecoration(mContext, 1);
            }
        };
        ptrMvpHelper.setItemClick(new ItemClickListenerForRv() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                super.onItemClick(view, holder, position);
            }
        });
        ptrMvpHelper.setPtrExtraData(new IRefreshActionListener(true) {
            @Override
            public ResBaseList onPtrSucEtrData(ResBaseList resBaseList) {
                // Stores the response so setTxTipsVisi can check it, then returns it unchanged to
                // the helper.
                RecordContributionFragment.this.resBaseList = resBaseList;
                setTxTipsVisi(true);
                return resBaseList;
            }

            @Override
            public void onPtrFailEtrData(ResBaseList resBaseList) {
                setTxTipsVisi(false);
            }
        });

    }

    /**
     * Visibility depends only on the stored resBaseList, not on isSuc: the tip shows when the last
     * successful response had at least one row. For example, a success with 3 rows followed by a
     * failed refresh leaves the tip visible, because the failure does not replace the stored
     * response.
     */
    private void setTxTipsVisi(boolean isSuc) {
        if (resBaseList == null || resBaseList.data == null || resBaseList.data.isEmpty()) {
            txTips.setVisibility(View.GONE);
            return;
        }
        txTips.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a fragment destroyed before initView created the helper.
        if (ptrMvpHelper != null) ptrMvpHelper.onDestroy();
    }
}
