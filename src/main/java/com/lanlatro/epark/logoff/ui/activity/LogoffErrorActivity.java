/*
 * Lists the items that block cancellation, taken from the data list of the LogoffInfo passed in,
 * and lets the user tap one to open the matching part of the app. initData takes the list and
 * finishes the screen when it is missing or empty, initView hands it to LogoffErrorAdapter, and
 * onItemClick maps each item's type code to a destination.
 */
package com.lanlatro.epark.logoff.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.logoff.adapter.LogoffErrorAdapter;
import com.lanlatro.epark.logoff.entity.LogoffErrorInfo;
import com.lanlatro.epark.logoff.entity.LogoffInfo;
import com.lanlatro.epark.main.entity.MainItemInfo;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.trinity.home.ui.activity.FastParkLotSubActivity;
import com.lanlatro.epark.util.AppFunctionUtil;
import com.lanlatro.epark.util.AppUiUtil;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.io.Serializable;
import java.util.List;

public class LogoffErrorActivity extends BasisActivity implements MultiItemTypeAdapter.OnItemClickListener {


    @BindView(R.id.logoff_recycler_view)
    RecyclerView mRecyclerView;

    /**
     * The same list instance is given to the adapter, so both work on one list.
     */
    List<LogoffErrorInfo> mList;
    LogoffErrorAdapter mAdapter;

    public static void to(Context context, LogoffInfo info) {
        Intent intent = new Intent(context, LogoffErrorActivity.class);
        intent.putExtra("data", info);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        Serializable data = intent.getSerializableExtra("data");
        if (data instanceof LogoffInfo) {
            // An extra of any other type leaves mList null, which the next check treats like an
            // empty list.
            mList = ((LogoffInfo) data).data;
        }
        if(mList == null || mList.isEmpty()){
            finish();
        }
    }

    /**
     * No presenter: everything shown comes from the intent.
     */
    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        AppUiUtil.initTitleLayout("账号注销", this, null);

        mAdapter = new LogoffErrorAdapter(this, mList);
        // Nested scrolling is turned off, and items are laid out in one vertical column with
        // divider lines between them.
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
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int pos) {
        // Returning false leaves long clicks unhandled.
        return false;
    }


    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int pos) {
        // The position is checked against the adapter's count before getListItem, so a stale
        // position is ignored.
        if (mAdapter != null && pos >= 0 && pos < mAdapter.getItemCount()) {
            LogoffErrorInfo bean = mAdapter.getListItem(pos);
            // Items without a type, and taps by a logged-out user, do nothing.
            if (bean == null || bean.type == null || !SettingPreferences.getInstance().isLogin()) {
                return;
            }
            // Type codes are compared as strings; any code other than 1 to 4 falls through with no
            // action.
            switch (bean.type) {
                case "1":
                    AppFunctionUtil.toParking(this);
                    break;
                case "2":
                    FastParkLotSubActivity.to(this);
                    break;
                case "3":
                    AppFunctionUtil.swithNativePage(this, MainItemInfo.MAIN_ITEM_TYPE_BACK);
                    break;
                case "4"://电子钱包
                    AppFunctionUtil.toWallet(this,null);
                    break;
            }
        }
    }
}
