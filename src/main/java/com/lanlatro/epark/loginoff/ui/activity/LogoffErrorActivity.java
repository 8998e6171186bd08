/*
 * Shows the list of reasons an account cannot be deregistered and lets the user open the screen
 * that deals with each one. A caller starts it through to() with a LogoffInfo, which travels as
 * the "data" extra. initData pulls that object's messageArr into mList and finishes the activity
 * when there is nothing to show. initView then hands mList to a LogoffErrorAdapter on a vertical
 * RecyclerView with dividers and registers this activity as the click listener, so onItemClick
 * reads rows back from that same adapter.
 */
package com.lanlatro.epark.loginoff.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanlatro.epark.R;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.loginoff.adapter.LogoffErrorAdapter;
import com.lanlatro.epark.loginoff.entity.LogoffInfo;
import com.lanlatro.epark.main.entity.MainItemInfo;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.trinity.home.ui.activity.BindPlatesActivity;
import com.lanlatro.epark.trinity.home.ui.activity.FastParkLotSubActivity;
import com.lanlatro.epark.util.AppFunctionUtil;
import com.lanlatro.epark.util.AppUiUtil;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.io.Serializable;
import java.util.List;

public class LogoffErrorActivity extends BasisActivity implements MultiItemTypeAdapter.OnItemClickListener {

    RecyclerView mRecyclerView;
    LogoffErrorAdapter mAdapter;
    List<LogoffInfo.ErrorBean> mList;

    public static void to(Context context, LogoffInfo result)
    {
        Intent intent = new Intent(context, LogoffErrorActivity.class);
        // The "data" key must match the one initData reads back with getSerializableExtra.
        intent.putExtra("data", result);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        Serializable data = getIntent().getSerializableExtra("data");
        // The instanceof test also covers a missing extra, because null is not an instance; mList
        // then stays null and the next check finishes the activity.
        if(data instanceof LogoffInfo) {
            LogoffInfo logoffInfo = (LogoffInfo) data;
            mList = logoffInfo.messageArr;
        }
        if(mList == null || mList.isEmpty()){
            finish();
        }
    }

    @Override
    public void initView() {
        AppUiUtil.initTitleLayout("账号注销", this, null);
        mAdapter = new LogoffErrorAdapter(this, mList);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_logoff_error;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        // The adapter is only created in initView, and the bounds check keeps an out-of-range
        // position from reaching getListItem.
        if(mAdapter == null) return;
        if(position < 0 || position >= mAdapter.getItemCount()) return;
        LogoffInfo.ErrorBean item = mAdapter.getListItem(position);
        if(item == null) return;
        if(item.getType() == null) return;
        // Navigation happens only while the user is logged in, and each type string from "1" to
        // "5" maps to one destination. Any other type, or a logged-out user, leaves the tap with
        // no effect.
        if(SettingPreferences.getInstance().isLogin()) {
            switch (item.getType()) {
                case "1":
                    AppFunctionUtil.toParking(this);
                    break;
                case "2":
                    FastParkLotSubActivity.to(this);
                    break;
                case "3":
                    AppFunctionUtil.swithNativePage(this, MainItemInfo.MAIN_ITEM_TYPE_BACK);
                    break;
                case "4":
                    AppFunctionUtil.toWallet(this, null);
                    break;
                case "5":
                    BindPlatesActivity.to(this);
                    break;
            }
        }
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        // Returning false leaves long presses unconsumed.
        return false;
    }
}
