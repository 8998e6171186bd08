/*
 * Shows arrears records in a pull-to-refresh recycler list with an empty-state view. initView
 * hands the bound ptrRv and emptyView to a PtrMvpHelper, so both fields must be set before it
 * runs. The helper gets its data from an ArrearsListModel, draws rows with
 * RoadArrearsRecordAdapter and puts a divider between them. Each successful response passes
 * through a listener that saves it in resBaseList. onDestroy passes teardown on to the helper.
 */
package com.lanlatro.epark.trinity.home.ui.fragment;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.publics.base.BasisFragment;
import com.lanlatro.epark.publics.bean.ResBaseList;
import com.lanlatro.epark.publics.helper.listener.IRefreshActionListener;
import com.lanlatro.epark.publics.helper.listener.ItemClickListenerForRv;
import com.lanlatro.epark.publics.helper.mvp.model.PullToRefreshModel;
import com.lanlatro.epark.publics.helper.mvp.presenter.PullToRefreshPresenter;
import com.lanlatro.epark.publics.helper.mvp.ui.PtrMvpHelper;
import com.lanlatro.epark.publics.interfaces.IView;
import com.lanlatro.epark.trinity.entity.ResArrearsRecord;
import com.lanlatro.epark.trinity.home.adapter.RoadArrearsRecordAdapter;
import com.lanlatro.epark.trinity.home.model.ArrearsListModel;
import com.lanlatro.epark.view.ListNoDataView;
import com.lanlatro.epark.view.rv.DividerItemDecoration;
import com.szchmtech.erefreshlib.library.PullToRefreshBase;
import com.szchmtech.erefreshlib.library.PullToRefreshRecyclerView;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

public class RoadArrearsRecordFragment extends BasisFragment<PullToRefreshPresenter> implements IView {

    @BindView(R.id.ptr_rv)
    PullToRefreshRecyclerView ptrRv;
    @BindView(R.id.list_no_data)
    ListNoDataView emptyView;
    /**
     * Created only in initPtr, so it stays null if initView never ran.
     */
    private PtrMvpHelper<ResArrearsRecord> ptrMvpHelper;
    /**
     * Holds the latest response given to onPtrSucEtrData and stays null until the first successful
     * load.
     */
    private ResBaseList resBaseList;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_arrears_record_road;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView(View view) {
        initPtr();
    }

    @Override
    protected void initData() {

    }

    private void initPtr() {
        PtrMvpHelper.PtrParamsInfo ptrParamsInfo = new PtrMvpHelper.PtrParamsInfo();
        // Pages hold 10 records, and Mode.BOTH turns on both pull directions, so the list can
        // refresh from the top and load more from the bottom.
        ptrParamsInfo
                .IView(this)
                .Context(mContext)
                .ptrListView(ptrRv)
                .emptyView(emptyView)
                .pageSize(10)
                .layoutType(1)
                .ptrMode(PullToRefreshBase.Mode.BOTH);

        (ptrMvpHelper = new PtrMvpHelper<ResArrearsRecord>(ptrParamsInfo) {

            @Override
            public PullToRefreshModel getPtrModel() {
                // A new model is built on each call rather than kept in a field.
                return new ArrearsListModel();
            }

            @Override
            public MultiItemTypeAdapter<ResArrearsRecord> getMultiItemAdapter(Activity act, List<ResArrearsRecord> datas) {
                return new RoadArrearsRecordAdapter(act, datas);
            }

            @Override
            protected RecyclerView.ItemDecoration getItemDecoration() {
                DividerItemDecoration itemDecoration = new DividerItemDecoration(
                        RoadArrearsRecordFragment.this.mContext, 1);
                return itemDecoration;
            }
        }).setItemClick(new ItemClickListenerForRv() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Only calls the base handler, so tapping a row does nothing beyond the default.
                super.onItemClick(view, holder, position);
            }
        });

        ptrMvpHelper.setPtrExtraData(new IRefreshActionListener(true) {
            @Override
            public ResBaseList onPtrSucEtrData(ResBaseList resBaseList) {
                // The response is returned unchanged, so the helper goes on with the same list it
                // passed in.
                RoadArrearsRecordFragment.this.resBaseList = resBaseList;
                return resBaseList;
            }

            // A failed load leaves resBaseList with the last successful response.
            @Override
            public void onPtrFailEtrData(ResBaseList resBaseList) {

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a fragment destroyed before initPtr ever ran.
        if (ptrMvpHelper != null) {
            ptrMvpHelper.onDestroy();
        }
    }

}
