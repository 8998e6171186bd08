/*
 * Shows the points shop. It lists goods from the presenter grouped by type, lets the user exchange
 * one, and then refreshes the displayed points balance. initView pairs each type's grid with its
 * header image and asks the presenter for the goods. The presenter answers through showShopList,
 * which makes exactly one of three containers visible: the empty view, a single two-column grid,
 * or a scroll view holding four-column grids per type. Tapping an item opens one reused exchange
 * dialog, whose confirm calls the presenter, and exchangeComplete or exchangeError ends the
 * loading state. The balance is reloaded on each onResume and after a successful exchange, and
 * updateIntegral re-reads it from SettingPreferences.
 */
package com.lanlatro.epark.mine.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.synedex.ecarnetwork.bean.ResBase;
import com.synedex.ecarnetwork.http.exception.CommonException;
import com.lanlatro.epark.R;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.mine.adapter.GridSpacingItemDecoration;
import com.lanlatro.epark.mine.adapter.IntegralGoodsAdapter;
import com.lanlatro.epark.mine.adapter.IntegralGoodsMultiAdapter;
import com.lanlatro.epark.mine.entity.ResIntegralGoodsEntity;
import com.lanlatro.epark.mine.entity.ResIntegralGoodsList;
import com.lanlatro.epark.mine.interfaces.IntegralContract;
import com.lanlatro.epark.mine.model.IntegralModel;
import com.lanlatro.epark.mine.presenter.IntegralPresenter;
import com.lanlatro.epark.mine.ui.dialog.IntegralExchangeDialog;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.helper.mvp.ui.PtrMvpHelper;
import com.lanlatro.epark.util.camera.RuleUtils;
import com.lanlatro.epark.view.ListNoDataView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import urils.lanlatro.com.ecarutils.Utils.ToastUtils;

public class IntegralShopActivity extends BasisActivity<IntegralPresenter> implements IntegralContract.IViewSub{

    @BindView(R.id.back_btn)
    View backBtn;
    @BindView(R.id.head_title)
    TextView headTitle;
    @BindView(R.id.scrollview)
    ScrollView scrollview;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.recyclerView0)
    RecyclerView recyclerView0;
    @BindView(R.id.recyclerView1)
    RecyclerView recyclerView1;
    @BindView(R.id.recyclerView2)
    RecyclerView recyclerView2;
    @BindView(R.id.recyclerView3)
    RecyclerView recyclerView3;
    @BindView(R.id.recyclerView5)
    RecyclerView recyclerView5;
    @BindView(R.id.image0)
    ImageView image0;
    @BindView(R.id.image1)
    ImageView image1;
    @BindView(R.id.image2)
    ImageView image2;
    @BindView(R.id.image3)
    ImageView image3;
    @BindView(R.id.image5)
    ImageView image5;
    @BindView(R.id.no_data)
    ListNoDataView emptyView;
    @BindView(R.id.tv_integral)
    TextView tvIntegral;

    /**
     * Maps each type key to that type's grid in multi mode. Only "0", "1", "2", "3" and "5" have
     * entries, and showMultiListView walks only these keys, so goods of any other type are not
     * shown in that mode.
     */
    private Map<String, RecyclerView> recyclerViewMap = new HashMap<>();
    /**
     * Uses the same keys as recyclerViewMap, and a type's image is shown or hidden together with
     * its grid. Both maps must keep identical key sets, or the get calls in showMultiListView
     * return null.
     */
    private Map<String, ImageView> imageViewMap = new HashMap<>();
    private IntegralGoodsAdapter mAdapter;
    public PtrMvpHelper<ResIntegralGoodsEntity> mPtrMvpHelper;

    /**
     * MyIntegralActivity's shop button opens this screen through this method.
     */
    public static void to(Context context){
        context.startActivity(new Intent(context,IntegralShopActivity.class));
    }

    @Override
    protected void initData() {

    }

    @Override
    public void initPresenter() {
        mPresenter = new IntegralPresenter(this,this,
                new IntegralModel());
    }

    @Override
    protected void onResume() {
        // Runs on every return to this screen, for example back from IntegralLogActivity, so the
        // balance is fetched again each time.
        super.onResume();
        refreshIntegral();
    }

    @Override
    public void initView() {
        backBtn.setVisibility(View.VISIBLE);
        backBtn.setOnClickListener(view -> onBackPressed());
        headTitle.setText("积分商城");
        // Shows the cached count at once; updateIntegral overwrites it when the presenter reports
        // back after getIntegral.
        tvIntegral.setText(SettingPreferences.getInstance().getIntegralCount());

        findViewById(R.id.integral_layout).setOnClickListener(view -> IntegralLogActivity.to(this));

        // These keys are compared with entity.getType() strings, so they must match those values
        // exactly.
        recyclerViewMap.put("0", recyclerView0);
        recyclerViewMap.put("1", recyclerView1);
        recyclerViewMap.put("2", recyclerView2);
        recyclerViewMap.put("3", recyclerView3);
        recyclerViewMap.put("5", recyclerView5);

        imageViewMap.put("0", image0);
        imageViewMap.put("1", image1);
        imageViewMap.put("2", image2);
        imageViewMap.put("3", image3);
        imageViewMap.put("5", image5);

        // Needs mPresenter already built by initPresenter; the result arrives in showShopList.
        mPresenter.getIntegralShopList();
    }

    @Override
    public void showShopList(ResIntegralGoodsList data) {
        List<ResIntegralGoodsEntity> mList = data.data;
        Map<String, List<ResIntegralGoodsEntity>> dataMap = parseShopData(mList);
        if (dataMap.isEmpty()){
            showEmptyView();
        }else if (dataMap.keySet().size() == 1){
            // The map holds exactly one entry here, so this body runs once.
            for (List<ResIntegralGoodsEntity> mData : dataMap.values()) {
                showSingleListView(mData);
            }
        }else {
            showMultiListView(dataMap);
        }
    }

    /**
     * Makes the scroll view the only visible container. For each known type it then either hides
     * that type's image and grid, or shows them and gives the grid a new four-column adapter.
     */
    private void showMultiListView(Map<String, List<ResIntegralGoodsEntity>> map) {
        recyclerView.setVisibility(View.GONE);
        scrollview.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        for (String type : recyclerViewMap.keySet()) {
            List<ResIntegralGoodsEntity> mData = map.get(type);
            if (mData == null || mData.isEmpty()){
                imageViewMap.get(type).setVisibility(View.GONE);
                recyclerViewMap.get(type).setVisibility(View.GONE);
            }else{
                imageViewMap.get(type).setVisibility(View.VISIBLE);
                recyclerViewMap.get(type).setVisibility(View.VISIBLE);
                IntegralGoodsMultiAdapter adapter = new IntegralGoodsMultiAdapter(this, mData,
                        entity -> onExchangeClick(entity));
                GridLayoutManager gridLayoutManager = new GridLayoutManager(this,4);
                // Spacing is 8dp converted to pixels; the int cast drops any fraction.
                GridSpacingItemDecoration itemDecoration = new GridSpacingItemDecoration(4, (int) RuleUtils.convertDp2Px(this, 8), false);
                recyclerViewMap.get(type).setLayoutManager(gridLayoutManager);
                recyclerViewMap.get(type).addItemDecoration(itemDecoration);
                recyclerViewMap.get(type).setAdapter(adapter);
            }
        }
    }

    /**
     * Used when all goods share one type: a two-column grid with 12dp spacing, outside the scroll
     * view and without a type image.
     */
    private void showSingleListView(List<ResIntegralGoodsEntity> data) {
        IntegralGoodsAdapter adapter = new IntegralGoodsAdapter(this, data,
                entity -> onExchangeClick(entity));
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this,2);
        GridSpacingItemDecoration itemDecoration = new GridSpacingItemDecoration(2, (int) RuleUtils.convertDp2Px(this, 12), false);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setAdapter(adapter);
        recyclerView.setVisibility(View.VISIBLE);
        scrollview.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
    }

    private void showEmptyView(){
        recyclerView.setVisibility(View.GONE);
        scrollview.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }

    /**
     * Groups goods by getType() and keeps list order within each group. Entities with a null or
     * empty type are dropped. Returns an empty map, never null, for null or empty input.
     */
    private Map<String, List<ResIntegralGoodsEntity>> parseShopData(List<ResIntegralGoodsEntity> mList) {
        Map<String, List<ResIntegralGoodsEntity>> dataMap = new HashMap<>();
        if (mList == null || mList.isEmpty()) return dataMap;
        for (ResIntegralGoodsEntity entity : mList) {
            String type = entity.getType();
            if (TextUtils.isEmpty(type)) continue;
            // Get-or-create: for an existing list the later put stores the same list again, and
            // for a new type it stores the new one.
            List<ResIntegralGoodsEntity> mData = dataMap.get(type);
            if (mData == null) mData = new ArrayList<>();
            mData.add(entity);
            dataMap.put(type, mData);
        }
        return dataMap;
    }

    /**
     * Created on the first tap and reused after that. show(entity) passes the tapped item each
     * time, and the dialog hands the chosen entity back to startExchange.
     */
    private IntegralExchangeDialog exchangeDialog;
    private void onExchangeClick(ResIntegralGoodsEntity entity) {
        if (exchangeDialog == null){
            exchangeDialog = new IntegralExchangeDialog(this, entity1 -> startExchange(entity1));
        }
        exchangeDialog.show(entity);
    }

    private void startExchange(ResIntegralGoodsEntity entity) {
        // Shows loading before the request; exchangeComplete or exchangeError dismisses it.
        showLoading();
        mPresenter.integralExchange(entity.id);
    }

    @Override
    public void exchangeComplete(ResBase data) {
        dismissLoading();
        ToastUtils.showToastShort(this, data.msg);
        if (exchangeDialog != null) exchangeDialog.dismiss();
        refreshIntegral();
    }

    @Override
    public void exchangeError(CommonException data) {
        dismissLoading();
        ToastUtils.showToastShort(this, data.getMsg());
    }

    private void refreshIntegral(){
        mPresenter.getIntegral();
    }

    @Override
    public void updateIntegral() {
        tvIntegral.setText(SettingPreferences.getInstance().getIntegralCount());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_integral_shop;
    }
}
