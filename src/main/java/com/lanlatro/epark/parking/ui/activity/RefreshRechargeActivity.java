/*
 * Shows the wallet detail list (明细) with pull-to-refresh from both ends, plus recharge, consume
 * and refund totals in a row above it. initPresenter starts a separate request for the total
 * refund and writes it into txRefundTotal. initPtr hands list loading to a PtrMvpHelper, whose
 * anonymous subclass supplies the model, the adapter and the divider. A successful list response
 * fills the three totals and shows their row, and a failed one hides the row. onDestroy tears down
 * both the refund subscription and the helper. The static to methods start the screen either
 * normally or for a result.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.synedex.ecarnetwork.base.manage.RxManage;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.R;
import com.lanlatro.epark.http.entity.WalletHistoryEntity;
import com.lanlatro.epark.parking.adapter.rv.recharge.RechargeAdapterForRv;
import com.lanlatro.epark.parking.entity.ResRechargeRecord;
import com.lanlatro.epark.parking.entity.ResRefundInfoBean;
import com.lanlatro.epark.parking.model.RechargeListModel;
import com.lanlatro.epark.publics.base.BaseSubscriberEx;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.bean.ResBaseList;
import com.lanlatro.epark.publics.helper.listener.IRefreshActionListener;
import com.lanlatro.epark.publics.helper.listener.ItemClickListenerForRv;
import com.lanlatro.epark.publics.helper.mvp.model.PullToRefreshModel;
import com.lanlatro.epark.publics.helper.mvp.presenter.PullToRefreshPresenter;
import com.lanlatro.epark.publics.helper.mvp.ui.PtrMvpHelper;
import com.lanlatro.epark.publics.model.PubModel;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.util.MathsUtil;
import com.lanlatro.epark.view.ListNoDataView;
import com.lanlatro.epark.view.rv.DividerItemDecoration;
import com.szchmtech.erefreshlib.library.PullToRefreshBase;
import com.szchmtech.erefreshlib.library.PullToRefreshRecyclerView;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

import rx.Subscription;

public class RefreshRechargeActivity extends BasisActivity<PullToRefreshPresenter> implements View.OnClickListener {

    @BindView(R.id.recharge_refresh_ptr_listview)
    PullToRefreshRecyclerView ptrListViewRecharge;
    @BindView(R.id.recharge_refresh_no_data)
    ListNoDataView emptyView;
    @BindView(R.id.ll_recharge_total)
    View llChangeTotol;
    @BindView(R.id.tx_recharge)
    TextView txRechargeTotal;
    @BindView(R.id.tx_consume)
    TextView txConsumeTotal;
    @BindView(R.id.tx_refund)
    TextView txRefundTotal;

    /**
     * Created in initPtr and null until then, which is why onDestroy checks it before tearing it
     * down.
     */
    private PtrMvpHelper<WalletHistoryEntity> rechargePtrMvpHelper;
    PubModel pubModel = new PubModel();
    RxManage rxManage   = new RxManage();
    /**
     * The same subscription that is added to rxManage, kept here so that onDestroy can unsubscribe
     * it directly.
     */
    private Subscription refundSubscription;

    public static void to(Context context) {
        // With a Context argument, the null selects to(Context, Integer), because a Context does
        // not fit the Activity parameter. No intent flags are added.
        to(context, null);
    }

    public static void to(Activity act,int requestCode) {
        Intent intent = new Intent(act, RefreshRechargeActivity.class);
        // The started activity can report a result to the caller through requestCode.
        act.startActivityForResult(intent, requestCode);
    }

    public static void to(Context context, Integer flag) {
        Intent intent = new Intent(context, RefreshRechargeActivity.class);
        if (flag != null) {
            intent.addFlags(flag);
        }
        context.startActivity(intent);
    }

    @Override
    public void initPresenter() {
        // The response writes into txRefundTotal, so that view must already be bound. A successful
        // list response can also write txRefundTotal, so whichever of the two arrives last decides
        // the refund total on screen.
        Subscription next = pubModel.getCalculateTotalRefundByPhoneNumber().compose(RxUtils.<ResRefundInfoBean>getScheduler(false,null)).
                subscribe(new BaseSubscriberEx<ResRefundInfoBean>(mContext, null) {
                    @Override
                    protected void onUserSuccess(ResRefundInfoBean data) {
                        txRefundTotal.setText(MathsUtil.formatMoneyData(data.data.getTotalrefundmoney()));
                    }
                });
        rxManage.add(next);
        refundSubscription = next;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void initView() {
        AppUiUtil.initTitleLayout("明细", this, true, this);
        initPtr();
        // Stays hidden until a list response succeeds.
        llChangeTotol.setVisibility(View.GONE);
    }

    /**
     * 初始化下拉刷新列表
     */
    private void initPtr() {

        PtrMvpHelper.PtrParamsInfo paramsInfo = new PtrMvpHelper.PtrParamsInfo();
        paramsInfo.IView(this)
                .Context(mContext)
                .ptrListView(ptrListViewRecharge)
                .emptyView(emptyView)
                .layoutType(1)
                .ptrMode(PullToRefreshBase.Mode.BOTH);

        rechargePtrMvpHelper = new PtrMvpHelper<WalletHistoryEntity>(paramsInfo) {

            @Override
            public PullToRefreshModel getPtrModel() {
                return new RechargeListModel();
            }

            @Override
            public MultiItemTypeAdapter<WalletHistoryEntity> getMultiItemAdapter(Activity act, List<WalletHistoryEntity> list) {
                return new RechargeAdapterForRv(act, list);
            }

            @Override
            protected RecyclerView.ItemDecoration getItemDecoration() {
                // Qualified with the activity so that the activity's context is used inside the
                // anonymous helper subclass.
                return new DividerItemDecoration(RefreshRechargeActivity.this.mContext, 1);
            }
        };
        rechargePtrMvpHelper.setItemClick(new ItemClickListenerForRv() {
            @Override
            public void onItemClick(View v, RecyclerView.ViewHolder holder, int position) {
                super.onItemClick(v, holder, position);
            }
        });
        rechargePtrMvpHelper.setPtrExtraData(new IRefreshActionListener(true) {
            @Override
            public ResBaseList onPtrSucEtrData(ResBaseList data) {
                // The cast requires every response from RechargeListModel to be a
                // ResRechargeRecord, otherwise it throws ClassCastException. A null or missing
                // total leaves that TextView's earlier text in place, which for the refund total
                // may be the value from the separate refund request.
                ResRechargeRecord mResBaseList = (ResRechargeRecord) data;
                if (!TextUtils.isEmpty(mResBaseList.rechargetotal)) {
                    txRechargeTotal.setText(MathsUtil.formatMoneyData(mResBaseList.rechargetotal));
                }
                if (!TextUtils.isEmpty(mResBaseList.consumetotal)) {
                    txConsumeTotal.setText(MathsUtil.formatMoneyData(mResBaseList.consumetotal));
                }
                if (!TextUtils.isEmpty(mResBaseList.refundtotal)) {
                    txRefundTotal.setText(MathsUtil.formatMoneyData(mResBaseList.refundtotal));
                }
                llChangeTotol.setVisibility(View.VISIBLE);
                // The response is returned unchanged, and only the header totals are touched here.
                return data;
            }

            @Override
            public void onPtrFailEtrData(ResBaseList data) {
                llChangeTotol.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                // A caller that used to(Activity, int) receives RESULT_OK when the user leaves
                // with the back button.
                setResult(RESULT_OK);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the refund request is cancelled here, and list teardown goes through the helper's
        // own onDestroy.
        if (refundSubscription != null) {
            refundSubscription.unsubscribe();
        }
        if (rechargePtrMvpHelper != null) {
            rechargePtrMvpHelper.onDestroy();
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_refresh_recharge;
    }

}
