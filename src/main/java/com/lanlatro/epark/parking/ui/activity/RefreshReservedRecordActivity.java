/*
 * Shows the reservation records list (预约记录) with pull-to-refresh from both ends. All list work
 * goes through a PtrMvpHelper built in initPtr, whose anonymous subclass supplies a
 * ReservedRecordListModel and a ReservedRecordAdapterForRv. initPresenter and initData are empty,
 * so this activity never sets a presenter itself. onDestroy passes teardown on to the helper.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.app.Activity;
import android.view.View;

import butterknife.BindView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.mine.model.ReservedRecordListModel;
import com.lanlatro.epark.parking.adapter.rv.rerservedstop.ReservedBaseAdapterForRv;
import com.lanlatro.epark.parking.adapter.rv.rerservedstop.ReservedRecordAdapterForRv;
import com.lanlatro.epark.parking.entity.ResReservedDetailInfo;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.bean.PtrParamInfo;
import com.lanlatro.epark.publics.helper.mvp.model.PullToRefreshModel;
import com.lanlatro.epark.publics.helper.mvp.presenter.PullToRefreshPresenter;
import com.lanlatro.epark.publics.helper.mvp.ui.PtrMvpHelper;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.view.ListNoDataView;
import com.szchmtech.erefreshlib.library.PullToRefreshBase;
import com.szchmtech.erefreshlib.library.PullToRefreshRecyclerView;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

public class RefreshReservedRecordActivity extends BasisActivity<PullToRefreshPresenter> implements View.OnClickListener{
    @BindView(R.id.ptr)
    PullToRefreshRecyclerView ptr;
    @BindView(R.id.list_no_data)
    ListNoDataView emptyView;
    /**
     * Set only when the helper asks for its adapter, so it stays null until then.
     */
    private ReservedBaseAdapterForRv adapterForRv;

    private PtrMvpHelper<ResReservedDetailInfo> ptrMvpHelper;

    @Override
    public int getLayoutId() {
        return R.layout.activity_refresh_reserved_record;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void initPresenter() {


    }

    @Override
    public void initView() {
        AppUiUtil.initTitleLayout("预约记录", this, this);
        initPtr();
    }

    private void initPtr() {

        PtrMvpHelper.PtrParamsInfo paramsInfo = new PtrMvpHelper.PtrParamsInfo();
        // A new PtrParamInfo is passed to the helper together with the view settings.
        PtrParamInfo ptrParamInfo = new PtrParamInfo();
        paramsInfo.IView(this)
                .Context(mContext)
                .ptrListView(ptr)
                .emptyView(emptyView)
                .layoutType(1)
                .ptrMode(PullToRefreshBase.Mode.BOTH);

        ptrMvpHelper = new PtrMvpHelper<ResReservedDetailInfo>(paramsInfo, ptrParamInfo) {

            @Override
            public PullToRefreshModel getPtrModel() {
                return new ReservedRecordListModel();
            }

            @Override
            public MultiItemTypeAdapter<ResReservedDetailInfo> getMultiItemAdapter(Activity act, List<ResReservedDetailInfo> list) {
                ReservedRecordAdapterForRv adapter = new ReservedRecordAdapterForRv(act, list);
                // The adapter is stored in the field as well as returned, so the activity keeps a
                // reference to the adapter the helper was given.
                return adapterForRv = adapter;
            }
        };
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // ptrMvpHelper is still null if initView never ran, hence the check.
        if (ptrMvpHelper != null) {
            ptrMvpHelper.onDestroy();
        }
    }
}
