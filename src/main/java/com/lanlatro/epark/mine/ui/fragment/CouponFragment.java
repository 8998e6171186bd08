/*
 * Shows a pull-to-refresh list of coupons loaded through CouponListModel, filtered by order,
 * section, month-card flag, coupon type and price taken from the host activity's intent. initData
 * must run before initView, because initView copies those fields into the PtrParamInfo handed to
 * PtrMvpHelper. When the intent carries a non-empty "extra_price", the screen acts as a picker.
 * Every data change sets an activity result with the list size. Picking a coupon returns it and
 * finishes the activity. Subclasses can swap the adapter, react to item clicks and adjust request
 * parameters through the protected hooks.
 */
package com.lanlatro.epark.mine.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.lanlatro.epark.R;
import com.lanlatro.epark.configure.utils.Subclass;
import com.lanlatro.epark.mine.adapter.CouponAdapterForRv;
import com.lanlatro.epark.mine.entity.ResCouponEntity;
import com.lanlatro.epark.mine.model.CouponListModel;
import com.lanlatro.epark.publics.base.BasisFragment;
import com.lanlatro.epark.publics.bean.PtrParamInfo;
import com.lanlatro.epark.publics.helper.listener.ItemClickListenerForRv;
import com.lanlatro.epark.publics.helper.mvp.model.PullToRefreshModel;
import com.lanlatro.epark.publics.helper.mvp.presenter.PullToRefreshPresenter;
import com.lanlatro.epark.publics.helper.mvp.ui.PtrMvpHelper;
import com.lanlatro.epark.trinity.utils.SpacingItemDecoration;
import com.lanlatro.epark.util.AppFunctionUtil;
import com.lanlatro.epark.util.umeng.analytics.UMAnalyzer;
import com.lanlatro.epark.view.ListNoDataView;
import com.szchmtech.erefreshlib.library.PullToRefreshBase;
import com.szchmtech.erefreshlib.library.PullToRefreshRecyclerView;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

import butterknife.BindView;

/**
 * Describe: 优惠券页面(可公用)
 */
public class CouponFragment extends BasisFragment<PullToRefreshPresenter> {

    /**
     * Bound by ButterKnife and handed to the helper as the list it drives.
     */
    @BindView(R.id.ptr_coupon)
    PullToRefreshRecyclerView ptrCoupon;

    ListNoDataView emptyView;

    /**
     * Owns loading, paging and the adapter. handleCouponData and handleSelectCoupon read its
     * current list from here.
     */
    public PtrMvpHelper<ResCouponEntity> mPtrMvpHelper;

    // 标识月卡优惠券
    private boolean isMonthCardCoupon = false;

    /**
     * Set from intent extras in initData. A missing extra leaves the field null.
     */
    String orderid;
    String sectionid;
    protected String couponType;
    /**
     * Uses whatever Subclass.getObject returns for this class, and falls back to a plain
     * CouponFragment only when that is null.
     */
    public static CouponFragment get(){
        CouponFragment couponFragment =Subclass.getObject(CouponFragment.class);
        if (couponFragment==null){
            couponFragment = new CouponFragment();
        }
        return couponFragment;
    }
    @Override
    protected void initData() {
        orderid = getActivity().getIntent().getStringExtra("orderid");
        sectionid = getActivity().getIntent().getStringExtra("sectionid");
        isMonthCardCoupon = getActivity().getIntent().getBooleanExtra("extra_is_month_card", false);
        couponType = getActivity().getIntent().getStringExtra("coupon_type");
    }

    @Override
    public void initView(View view) {
        PtrMvpHelper.PtrParamsInfo ptrParams = new PtrMvpHelper.PtrParamsInfo();
        PtrParamInfo paramInfo = new PtrParamInfo();
        // The price is copied only when the extra exists, so otherwise PtrParamInfo keeps its own
        // default for couponParamPrice.
        String couponParamPrice = getActivity().getIntent().getStringExtra("extra_price");
        if (couponParamPrice != null) {
            paramInfo.couponParamPrice = couponParamPrice;
        }
        paramInfo.orderid = orderid;
        paramInfo.sectionid = sectionid;
        paramInfo.isMonthCardCoupon = isMonthCardCoupon;
        paramInfo.couponType = couponType;
        // Runs after the standard fields are filled, so an override can change them before the
        // helper receives paramInfo.
        initPtrParamInfo(paramInfo);
        // With Mode.PULL_FROM_START a refresh is started only by pulling down from the top of the
        // list.
        ptrParams.IView(this).Context(mContext).ptrListView(ptrCoupon)
                .emptyView(emptyView)
                .layoutType(1)
                .ptrMode(PullToRefreshBase.Mode.PULL_FROM_START);
        (mPtrMvpHelper = new PtrMvpHelper<ResCouponEntity>(ptrParams, paramInfo) {
            @Override
            public PullToRefreshModel getPtrModel() {
                return new CouponListModel();
            }

            @Override
            public MultiItemTypeAdapter<ResCouponEntity> getMultiItemAdapter(Activity activity, List<ResCouponEntity> datas) {
                // Delegates to getAdapter so subclasses can supply a different adapter.
                return getAdapter(activity, datas);
            }

            @Override
            protected RecyclerView.ItemDecoration getItemDecoration() {
                return new SpacingItemDecoration(9, 2);
            }
        }).setItemClick(new ItemClickListenerForRv() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The base listener runs first, then the subclass hook.
                super.onItemClick(view, holder, position);
                handleItemClick(view, holder, position);
            }
        });
        // Runs once right after setup, when the list may still be empty, so in picker mode a
        // result with count 0 is already set if the screen closes before the first load.
        handleCouponData();
        mPtrMvpHelper.setOnDataChangedListener(new PtrMvpHelper.OnDataChangedListener<ResCouponEntity>() {
            @Override
            public void onDataChanged(List<ResCouponEntity> datas) {
                handleCouponData();
            }
        });
    }


    @Override
    public void initPresenter() {
    }

    /**
     * Only acts in picker mode. With selected id "A": if "A" is in the list and usable, the result
     * is RESULT_CANCELED. If "A" is missing or not usable, it is RESULT_OK. With no selected id or
     * an empty list, it is RESULT_CANCELED. Every case carries "result_coupon_count".
     */
    protected void handleCouponData() {
        String couponParamPrice = getActivity().getIntent().getStringExtra("extra_price");
        if (!TextUtils.isEmpty(couponParamPrice)) {
            Intent intent = new Intent();
            List<ResCouponEntity> datas = mPtrMvpHelper.getListData();
            intent.putExtra("result_coupon_count", datas != null ? datas.size() : 0);
            String currCouponId = getActivity().getIntent().getStringExtra("extra_select_coupon_id");
            if (!TextUtils.isEmpty(currCouponId) && datas != null && !datas.isEmpty()) {
                boolean isMatch = false;
                for (ResCouponEntity couponEntity : datas) {
                    // Stops at the first coupon whose couponno matches, so later duplicates are
                    // never checked.
                    if (currCouponId.equals(couponEntity.couponno)) {
                        isMatch = couponEntity.isUsable();
                        break;
                    }
                }
                if (!isMatch) {
                    mContext.setResult(Activity.RESULT_OK, intent);
                } else {
                    mContext.setResult(Activity.RESULT_CANCELED, intent);
                }
            } else {
                mContext.setResult(Activity.RESULT_CANCELED, intent);
            }
        }
    }


    @Override
    public void onDestroy() {
        // Releases the helper before the base fragment is torn down.
        mPtrMvpHelper.onDestroy();
        super.onDestroy();
    }

    protected MultiItemTypeAdapter<ResCouponEntity> getAdapter(Activity activity, List<ResCouponEntity> datas) {
        Intent intent = getActivity().getIntent();
        String currCouponId = intent.getStringExtra("extra_select_coupon_id");
        // Defaults to true. Only an explicit false leaves the listener null, so the adapter gets
        // no selection callback.
        boolean isShow = intent.getBooleanExtra("extra_show_select", true);
        CouponAdapterForRv.OnSelectCouponListener listener = null;
        if (isShow) {
            listener = new CouponAdapterForRv.OnSelectCouponListener() {
                @Override
                public void onSelectCoupon(ResCouponEntity resCouponEntity) {
                    handleSelectCoupon(resCouponEntity);
                }
            };
        }
        return new CouponAdapterForRv(activity, datas, currCouponId, listener);
    }

    /**
     * 预下单，选择优惠券，处理选择优惠券返回数据；
     */
    protected void handleSelectCoupon(ResCouponEntity coupon) {
        String couponParamPrice = getActivity().getIntent().getStringExtra("extra_price");
        String currCouponId = getActivity().getIntent().getStringExtra("extra_select_coupon_id");

        // 行为分析
        UMAnalyzer.onEvent(mContext,"Me_usecoupon");

        if (!TextUtils.isEmpty(couponParamPrice)) {
            Intent intent = new Intent();
            // "result_coupon" is added only when the pick differs from the current selection.
            // Picking the already selected coupon returns RESULT_OK with the count alone.
            if (TextUtils.isEmpty(currCouponId) || !currCouponId.equals(coupon.couponno)) {
                intent.putExtra("result_coupon", coupon);
            }
            List<ResCouponEntity> datas = mPtrMvpHelper.getListData();
            intent.putExtra("result_coupon_count", datas != null ? datas.size() : 0);
            mContext.setResult(Activity.RESULT_OK, intent);
            // Finishing right after setResult delivers the intent to the caller.
            mContext.finish();
        } else {
            if (TextUtils.isEmpty(couponParamPrice)) {
                // Without a price the selection does not return a result and instead calls
                // AppFunctionUtil.toPark.
                AppFunctionUtil.toPark(mContext, "您当前正在停车");
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_refresh_coupon;
    }

    /**
     * Empty hook. Subclasses override it to handle row clicks.
     */
    protected void handleItemClick(View view, RecyclerView.ViewHolder holder, int position) {
    }

    /**
     * Empty hook. Subclasses override it to adjust the request parameters.
     */
    protected void initPtrParamInfo(PtrParamInfo paramInfo) {

    }
}
