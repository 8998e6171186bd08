/*
 * Lists the car-life service categories. initReq asks the presenter for the list, and setSuccData
 * copies the result into listData, builds a vertical RecyclerView with a new adapter and installs
 * the item click handler. A failed request only shows the no-data view. A tapped item either shows
 * the response's hint, launches another app, or opens RefreshCarLifeOneListActivity with the item
 * as the "entity" extra.
 */
package com.lanlatro.epark.parking.ui.activity.zz;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanlatro.epark.R;
import com.lanlatro.epark.parking.adapter.rv.carlife.CarLifeAdapterForRv;
import com.lanlatro.epark.parking.entity.ResCarLifeListInfo;
import com.lanlatro.epark.parking.interfaces.CarLifeListContract;
import com.lanlatro.epark.parking.model.CarLifeListModel;
import com.lanlatro.epark.parking.presenter.CarLifeListPresenter;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.helper.listener.ItemClickListenerForRv;
import com.lanlatro.epark.util.AppFunctionUtil;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.view.ListNoDataView;

import java.util.ArrayList;
import java.util.List;

/**
 * 车生活服务
 */
public class ParkCarLifeService extends BasisActivity<CarLifeListPresenter> implements CarLifeListContract.IViewSub, View.OnClickListener {
    RecyclerView recyclerView;

    ListNoDataView listNoDataView;

    private CarLifeAdapterForRv adapterForRv;

    private List<ResCarLifeListInfo> listData = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_zz_car_life_list;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void initPresenter() {
        mPresenter = new CarLifeListPresenter(this, this, new CarLifeListModel());
    }

    @Override
    public void initView() {
        AppUiUtil.initTitleLayout("车生活服务",this, this);
    }

    @Override
    public void initReq() {
        super.initReq();
        mPresenter.reqCarLifeList();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back_btn:
                finish();
                break;
        }
    }

    @Override
    public void setSuccData(ResCarLifeListInfo res) {
        listNoDataView.setVisibility(View.GONE);
        // listData is cleared and refilled rather than replaced, because both the adapter and the
        // click handler read this same list.
        listData.clear();
        listData.addAll(res.data);
        // The adapter and layout manager are created again on every successful response.
        adapterForRv = new CarLifeAdapterForRv(mContext, listData);
        LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapterForRv);
        adapterForRv.setOnItemClickListener(new ItemClickListenerForRv() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                super.onItemClick(view, holder, position);
                if (listData!=null&&!listData.isEmpty()){
                    ResCarLifeListInfo info = listData.get(position);
                    // An item with parastate 0 is not opened; the hint from the whole response is
                    // shown instead.
                    if (info.parastate ==0){
                        showMsg(res.hint);
                        return;
                    }
                    // An item with paravalue 9 is not opened inside this app; another installed
                    // app is started by its package name.
                    if (info.paravalue == 9){
                        AppFunctionUtil.toOneApp(mContext,"com.mygolbs.mybus");
                       return;
                   }
                    // The tapped item is passed under the "entity" key.
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("entity", info);
                    AppFunctionUtil.openActivityWithBundle(mContext, RefreshCarLifeOneListActivity.class,bundle);
                }
            }
        });

    }

    @Override
    public void setFailData(String msg) {
      // Failure only reveals the no-data view; any list already shown stays in place.
      listNoDataView.setVisibility(View.VISIBLE);
    }
}
