/*
 * Lists the coupons a merchant has bought, filtered by a keyword typed into a search box. The
 * merchant arrives as a serialized intent extra. Its id and company id seed a PtrParamInfo, which
 * the PtrMvpHelper uses to page rows in from BuyCouponListRecordModel. Each text change rewrites
 * the keyword in that same PtrParamInfo object and asks the helper to load again. The adapter the
 * helper builds is kept so that a tapped row can be read back and opened in the detail screen.
 */
package com.lanlatro.epark.merchant.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.lanlatro.epark.R;
import com.lanlatro.epark.entity.MerchantInfo;
import com.lanlatro.epark.merchant.adapter.BuyCouponRecordListAdapter;
import com.lanlatro.epark.merchant.entity.BuyCouponInfo;
import com.lanlatro.epark.merchant.model.BuyCouponListRecordModel;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.bean.PtrParamInfo;
import com.lanlatro.epark.publics.helper.listener.ItemClickListenerForRv;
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
 * 购买记录
 */
public class BuyCouponRecordActivity extends BasisActivity {

    /**
     * Filled in by BuyCouponRecordActivity_ViewBinding from the layout; these three fields are
     * null until that binding runs.
     */
    PullToRefreshRecyclerView mPtrRecyclerView;
    ListNoDataView mNoDataView;
    EditText mEditText;

    /**
     * Set only inside getMultiItemAdapter, so it stays null until the helper asks for an adapter;
     * the row-click listener reads rows through it.
     */
    private BuyCouponRecordListAdapter mAdapter;
    private MerchantInfo merchantInfo;

    /**
     * The one query object shared with ptrMvpHelper; reqData changes its keyword in place, so
     * later loads by the helper use the new filter.
     */
    private PtrParamInfo mPtrParamInfo;
    private PtrMvpHelper<BuyCouponInfo> ptrMvpHelper;

    /**
     * Stores the merchant under the key "info", the same key initData reads it back with.
     */
    public static void to(Context context, MerchantInfo info) {
        Intent intent = new Intent(context, BuyCouponRecordActivity.class);
        intent.putExtra("info", info);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        merchantInfo = (MerchantInfo) getIntent().getSerializableExtra("info");
    }

    @Override
    public int getLayoutId() {
        return R.layout.merchant_activity_buy_coupon_list;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        // No click listener is passed for the title bar; the back button is handled by onViewClick
        // through the view binding.
        AppUiUtil.initTitleLayout("购券记录", this, null);
        // initPtr reads merchantInfo through chained getters, so initData must already have stored
        // it or this call throws a NullPointerException.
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
                // Trimmed first, so spaces added or removed at either end do not change the query.
                String keyword = s.toString().trim();
                reqData(keyword);
            }
        });
    }

    /**
     * 根据关键字查询数据
     */
    private void reqData(String keyword) {
        // Loads again only when the helper exists and the trimmed keyword differs from the current
        // one. For example, with the keyword "abc", typing "abc " trims to "abc" and sends
        // nothing, while "ab" replaces the keyword and triggers a load.
        if (ptrMvpHelper != null && mPtrParamInfo != null &&
                (keyword != null && !keyword.equals(mPtrParamInfo.keyword))) {
            mPtrParamInfo.keyword = keyword;
            ptrMvpHelper.reqLoadData(mPtrParamInfo, false);
        }
    }

    private void initPtr() {
        PtrMvpHelper.PtrParamsInfo ptrParamsInfo = new PtrMvpHelper.PtrParamsInfo();
        mPtrParamInfo = new PtrParamInfo();
        // Starts empty, so a box that is still empty after an edit matches it and causes no extra
        // load.
        mPtrParamInfo.keyword = "";
        mPtrParamInfo.merchantId = merchantInfo.getMerchantdata().getMerchantInfo2().getId();
        mPtrParamInfo.comid = merchantInfo.getMerchantdata().getMerchantInfo2().getComid();

        // Loads data as soon as it is set up, and the PullToRefreshBase.Mode.BOTH setting enables
        // both pull-down and pull-up gestures on the list.
        ptrParamsInfo.IView(this).Context(mContext)
                .ptrListView(mPtrRecyclerView)
                .emptyView(mNoDataView)
                .isLoadData(true)
                .layoutType(1)
                .ptrMode(PullToRefreshBase.Mode.BOTH);
        ptrMvpHelper = new PtrMvpHelper<BuyCouponInfo>(ptrParamsInfo, mPtrParamInfo) {
            @Override
            public PullToRefreshModel getPtrModel() {
                return new BuyCouponListRecordModel();
            }

            @Override
            protected RecyclerView.ItemDecoration getItemDecoration() {
                return new SpacingItemDecoration(9, 2);
            }

            @Override
            public MultiItemTypeAdapter<BuyCouponInfo> getMultiItemAdapter(Activity activity, List<BuyCouponInfo> data) {

                // Keeps the adapter the helper creates, so that the click listener below can look
                // up rows by position.
                mAdapter = new BuyCouponRecordListAdapter(activity, data);
                return mAdapter;
            }
        };
        ptrMvpHelper.setItemClick(new ItemClickListenerForRv() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                super.onItemClick(view, viewHolder, position);
                // The item can come back null, for example when the position is no longer in the
                // list; a null item opens nothing.
                BuyCouponInfo item = mAdapter.getListItem(position);
                if (item != null) {
                    BuyCouponDetailActivity.to(BuyCouponRecordActivity.this, item);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The helper is created in initPtr, so it can be null if the activity is destroyed before
        // that step.
        if (ptrMvpHelper != null) {
            ptrMvpHelper.onDestroy();
        }
    }

    public void onViewClick(View view) {
        // Only the back button is wired to this method, through a debounced click listener in the
        // view binding.
        if (view.getId() == R.id.back_btn) {
            finish();
        }
    }
}
