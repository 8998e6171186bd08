/*
 * Shows the list of bound plates. initPresenter builds a BindPlatesPresenter backed by a
 * BindPlatesModel, and initView sets the title bar. initData then asks that presenter to load the
 * plate list. The presenter-contract callbacks and the list click handlers do nothing with what
 * they receive.
 */
package com.lanlatro.epark.bindcar.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.synedex.ecarnetwork.bean.ResBase;
import com.lanlatro.epark.R;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.trinity.home.interfaces.BindPlatesContract;
import com.lanlatro.epark.trinity.home.model.BindPlatesModel;
import com.lanlatro.epark.trinity.home.presenter.BindPlatesPresenter;
import com.lanlatro.epark.util.AppUiUtil;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

/**
 * 已绑定车牌界面
 */

public class BindcarListActivity extends BasisActivity<BindPlatesPresenter>
        implements BindPlatesContract.IViewSub, MultiItemTypeAdapter.OnItemClickListener {

    /**
     * Opens this screen from any Context with a plain explicit intent that carries no extras or
     * flags.
     */
    public static void to(Context context){
        context.startActivity(new Intent(context,BindcarListActivity.class));
    }

    @Override
    public void initPresenter() {
        // Passes this activity in two argument positions, next to a new model, and stores the
        // result in the mPresenter field that initData reads.
        mPresenter = new BindPlatesPresenter(this,this,new BindPlatesModel());
    }

    @Override
    protected void initData() {
        // Calls through mPresenter, so it relies on initPresenter having assigned it first.
        mPresenter.getBindCarInfoList();
    }

    @Override
    public void initView() {
        AppUiUtil.initTitleLayout("绑定车牌",this,null);
    }

    @Override
    public int getLayoutId() {
        return R.layout.bindlist_layout;
    }

    @Override
    public void notifyDataSetChanged() {

    }

    @Override
    public void onBindPlateSuccess(ResBase base) {

    }

    @Override
    public void notifyBindPlates(boolean success) {

    }

    @Override
    public void onOverBindPlatesCount(boolean isOver, int maxCount, int bindCount) {

    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        // Returning false reports the long press as not handled.
        return false;
    }
}
