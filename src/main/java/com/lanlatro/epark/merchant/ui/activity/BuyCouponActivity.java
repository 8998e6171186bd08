/*
 * Lists the parking coupons a merchant can buy, filtered as the user types, and opens the
 * purchase-apply screen for the chosen coupon. to() passes the merchant as a serializable extra,
 * and initData reads it. initView builds the paging helper before it attaches the text watcher.
 * Each edit goes through reqData, which updates the shared mPtrParamInfo and asks PtrMvpHelper to
 * reload only when the trimmed keyword has changed. No presenter is used; the list data comes from
 * BuyCouponListModel through the helper.
 */
package com.lanlatro.epark.merchant.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanlatro.epark.R;
import com.lanlatro.epark.entity.MerchantInfo;
import com.lanlatro.epark.merchant.adapter.BuyCouponListAdapter;
import com.lanlatro.epark.merchant.entity.BuyCouponInfo;
import com.lanlatro.epark.merchant.model.BuyCouponListModel;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.bean.PtrParamInfo;
import com.lanlatro.epark.publics.helper.mvp.model.PullToRefreshModel;
import com.lanlatro.epark.publics.helper.mvp.ui.PtrMvpHelper;
import com.lanlatro.epark.trinity.utils.SpacingItemDecoration;
import com.lanlatro.epark.view.ListNoDataView;
import com.lanlatro.epark.util.AppUiUtil;
import com.szchmtech.erefreshlib.library.PullToRefreshBase;
import com.szchmtech.erefreshlib.library.PullToRefreshRecyclerView;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

/**
 * 功能作用：购买优惠券
 */
public class BuyCouponActivity extends BasisActivity{

    @BindView(R.id.merchant_buy_coupon_rv)
    PullToRefreshRecyclerView mPtrRecyclerView;
    @BindView(R.id.merchant_buy_coupon_no_data)
    ListNoDataView mNoDataView;
    @BindView(R.id.merchant_buy_coupon_et)
    EditText mEditText;

    /**
     * Set in initData. initPtr reads its comid and id, and the buy callback passes it on to
     * BuyCouponApplyActivity.
     */
    private MerchantInfo merchantInfo;
    /**
     * The request parameters sent with every helper load; reqData changes its keyword in place.
     */
    private PtrParamInfo mPtrParamInfo;
    private BuyCouponListAdapter mAdapter;
    private PtrMvpHelper<BuyCouponInfo> ptrMvpHelper;

    public static void to(Context context, MerchantInfo merchantInfo){
        Intent intent = new Intent(context,BuyCouponActivity.class);
        intent.putExtra("info",merchantInfo);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        merchantInfo = (MerchantInfo) getIntent().getSerializableExtra("info");
    }

    @Override
    public void initView() {
        AppUiUtil.initTitleLayout("购买停车券", this, null);
        // initPtr runs before the watcher is attached, so the helper and mPtrParamInfo exist when
        // the first text change arrives.
        initPtr();
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit may trigger a reload; there is no separate search button on this
                // screen.
                reqData(s.toString().trim());
            }
        });
    }

    /**
     * Skips null state and repeated keywords by comparing with the last keyword sent. For example,
     * "ab" becoming "ab " still trims to "ab", which equals the stored keyword, so no request is
     * sent. Clearing the field sends "" because the stored keyword was "ab".
     */
    private void reqData(String keyword) {
        if (ptrMvpHelper != null && mPtrParamInfo != null && keyword != null) {
            if (!keyword.equals(mPtrParamInfo.keyword)) {
                mPtrParamInfo.keyword = keyword;
                Log.e("TAGTAGTAG", "reqData: " + keyword);
                ptrMvpHelper.reqLoadData(mPtrParamInfo,false);
            }
        }
    }
    /**
     * Sets up the parameters with the merchant's comid and id and an empty keyword. The builder
     * gets isLoadData(true), no page size, and no explicit first request.
     */
    private void initPtr() {

        PtrMvpHelper.PtrParamsInfo ptrParamsInfo = new PtrMvpHelper.PtrParamsInfo();

        mPtrParamInfo = new PtrParamInfo();
        mPtrParamInfo.comid = merchantInfo.getMerchantdata().getMerchantInfo2().getComid();
        mPtrParamInfo.keyword = "";
        mPtrParamInfo.merchantId = merchantInfo.getMerchantdata().getMerchantInfo2().getId();

        ptrParamsInfo.IView(this)
                .Context(mContext)
                .ptrListView(mPtrRecyclerView)
                .emptyView(mNoDataView)
                .isLoadData(true)
                .layoutType(1)
                .ptrMode(PullToRefreshBase.Mode.BOTH);
        ptrMvpHelper = new PtrMvpHelper<BuyCouponInfo>(ptrParamsInfo, mPtrParamInfo) {
            @Override
            public PullToRefreshModel getPtrModel() {
                return new BuyCouponListModel();
            }

            @Override
            protected RecyclerView.ItemDecoration getItemDecoration() {
                return new SpacingItemDecoration(9, 2);
            }

            @Override
            public MultiItemTypeAdapter<BuyCouponInfo> getMultiItemAdapter(Activity context, List<BuyCouponInfo> list) {
                mAdapter = new BuyCouponListAdapter(context, list);
                // A row's buy action opens the apply screen with this merchant and the chosen
                // coupon.
                mAdapter.setOnBuyCouponListener(new BuyCouponListAdapter.OnBuyCouponListener() {
                    @Override
                    public void onBuyCoupon(BuyCouponInfo t) {
                        BuyCouponApplyActivity.to(BuyCouponActivity.this,merchantInfo,t);
                    }
                });
                return mAdapter;
            }
        };
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers an activity destroyed before initPtr ran.
        if (ptrMvpHelper != null) {
            ptrMvpHelper.onDestroy();
        }
    }

    /**
     * Left empty: this screen has no presenter.
     */
    @Override
    public void initPresenter() {

    }

    /**
     * The back button only finishes the activity.
     */
    @OnClick({R.id.back_btn})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
        }
    }
    /**
     * 设置activity的layout
     */
    @Override
    public int getLayoutId() {
        return R.layout.merchant_activity_buy_coupon_list;
    }
}
