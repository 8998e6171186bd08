/*
 * Shows the user's month cards in a one-column grid, shows an empty-state view when there are
 * none, and opens MonthCardSectionActivity from its button. The list is requested from
 * MonthCardPresenter on every onResume, so returning from another screen refreshes it, and the
 * result arrives in onMonthCardList. The adapter is built over mList in initData and shares that
 * list, so updates change mList in place and then notify the adapter.
 */
package com.lanlatro.epark.trinity.mine.ui.activity;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanlatro.epark.R;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.trinity.mine.adapter.MonthCardAdapter;
import com.lanlatro.epark.trinity.mine.entity.ResMonthCardInfo;
import com.lanlatro.epark.trinity.mine.interfaces.MonthCardContract;
import com.lanlatro.epark.trinity.mine.model.MonthCardModel;
import com.lanlatro.epark.trinity.mine.presenter.MonthCardPresenter;
import com.lanlatro.epark.trinity.utils.SpacingItemDecoration;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.view.ListNoDataView;

import java.util.ArrayList;
import java.util.List;

public class MonthCardActivity extends BasisActivity<MonthCardPresenter> implements MonthCardContract.IViewSub  {
    @BindView(R.id.month_card_no_data)
    ListNoDataView mListNoDataView;

    @BindView(R.id.month_card_recycler_view)
    RecyclerView mRecyclerView;

    private MonthCardAdapter mMonthCardAdapter;
    /**
     * The adapter is given this same list object, so replacing it instead of editing it would
     * leave the adapter showing old items.
     */
    private List<ResMonthCardInfo> mList = new ArrayList<>();
    @Override
    public void initPresenter() {
        mPresenter = new MonthCardPresenter(this,this,new MonthCardModel());
    }

    @Override
    protected void initData() {
        mMonthCardAdapter = new MonthCardAdapter(this,mList);
    }

    @Override
    public void initView() {
        AppUiUtil.initTitleLayout("月卡",this,null);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this,1));
        mRecyclerView.addItemDecoration(new SpacingItemDecoration(9,2));
        mRecyclerView.setAdapter(mMonthCardAdapter);

        // Both views start hidden, so neither the empty list nor the empty-state view shows before
        // the first response.
        mRecyclerView.setVisibility(View.GONE);
        mListNoDataView.setVisibility(View.GONE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.trinity_activity_month_card;
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPresenter.getMonthCardList();
    }

    @OnClick({R.id.btn_month_card})
    public void onViewClick(View view){
        startActivity(new Intent(this,MonthCardSectionActivity.class));
    }

    @Override
    public void onMonthCardList(List<ResMonthCardInfo> cardInfoList) {
        mList.clear();
        mList.addAll(cardInfoList);
        mMonthCardAdapter.notifyDataSetChanged();
        // Visibility follows the refreshed list: at least one item shows the list, and no items
        // shows the empty-state view.
        if(!mList.isEmpty()){
            mListNoDataView.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
        }else{
            mRecyclerView.setVisibility(View.GONE);
            mListNoDataView.setVisibility(View.VISIBLE);
        }

    }
}
