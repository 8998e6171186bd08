/*
 * Shows the user's points balance above a pull-to-refresh list of points records. initPresenter
 * fetches the balance through PubModel, stores it in SettingPreferences, and displays the stored
 * value. initPtr builds a PtrMvpHelper whose overrides supply the list model, adapter and divider.
 * The balance subscription is added to rxManage and also kept so onDestroy can cancel it, and the
 * helper is released in onDestroy. Pressing the title's back button finishes with RESULT_OK, so
 * callers that opened the screen with a request code receive an OK result.
 */
package com.lanlatro.epark.mine.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.synedex.ecarnetwork.base.manage.RxManage;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.R;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.http.mode.IntegralRes;
import com.lanlatro.epark.mine.adapter.IntegralLogAdapter;
import com.lanlatro.epark.mine.entity.IntegralLogEntity;
import com.lanlatro.epark.mine.model.IntegralLogListModel;
import com.lanlatro.epark.publics.base.BaseSubscriberEx;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.helper.listener.ItemClickListenerForRv;
import com.lanlatro.epark.publics.helper.mvp.model.PullToRefreshModel;
import com.lanlatro.epark.publics.helper.mvp.presenter.PullToRefreshPresenter;
import com.lanlatro.epark.publics.helper.mvp.ui.PtrMvpHelper;
import com.lanlatro.epark.publics.model.PubModel;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.view.ListNoDataView;
import com.lanlatro.epark.view.rv.DividerItemDecoration;
import com.szchmtech.erefreshlib.library.PullToRefreshBase;
import com.szchmtech.erefreshlib.library.PullToRefreshRecyclerView;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

import rx.Subscription;

public class IntegralLogActivity extends BasisActivity<PullToRefreshPresenter> implements View.OnClickListener {

    PullToRefreshRecyclerView ptrListViewRecharge;
    ListNoDataView emptyView;
    TextView tvIntegral;

    private PtrMvpHelper<IntegralLogEntity> rechargePtrMvpHelper;
    /**
     * Used only for the balance request; the list gets its own model from getPtrModel.
     */
    PubModel pubModel = new PubModel();
    RxManage rxManage = new RxManage();
    /**
     * Kept separately so that onDestroy can cancel a balance request that is still in flight.
     */
    private Subscription integralSubscription;

    public static void to(Context context) {
        // A null Integer selects the flag overload below, which then adds no flags.
        to(context, null);
    }

    public static void to(Activity context, int code) {
        Intent intent = new Intent(context, IntegralLogActivity.class);
        // The request code is returned to the calling activity in onActivityResult, with RESULT_OK
        // when the back button is used.
        context.startActivityForResult(intent, code);
    }

    public static void to(Context context, Integer flag) {
        Intent intent = new Intent(context, IntegralLogActivity.class);
        if (flag != null) {
            // flag is treated as Intent flags, for example Intent.FLAG_ACTIVITY_CLEAR_TOP, and
            // added to any flags already set.
            intent.addFlags(flag);
        }
        context.startActivity(intent);

    }

    @Override
    public void initPresenter() {
        //获取用户积分
        Subscription subscription = pubModel.getUserIntegral().compose(RxUtils.getScheduler(false, null)).subscribe(new BaseSubscriberEx<IntegralRes>(mContext, null) {
            @Override
            protected void onUserSuccess(IntegralRes p) {
                // A null score is stored as "0"; otherwise the number is stored as a string, so
                // 120 becomes "120".
                SettingPreferences.getInstance().setIntegralCount(p.getScore() != null ? p.getScore() + "" : "0");
                // Reads back the value just saved, so the label matches the stored count after
                // each successful request.
                tvIntegral.setText(SettingPreferences.getInstance().getIntegralCount());
            }
        });
        rxManage.add(subscription);
        integralSubscription = subscription;
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_integral_log;
    }

    @Override
    public void initView() {
        // Passing this as the listener routes the title bar's back button to onClick below.
        AppUiUtil.initTitleLayout("积分明细", this, true, this);
        initPtr();

    }

    private void initPtr() {
        PtrMvpHelper.PtrParamsInfo ptrParamsInfo = new PtrMvpHelper.PtrParamsInfo();
        // The builder collects the view, context, list widget and empty view into one parameter
        // object; Mode.BOTH enables pulling from both the top and the bottom of the list.
        ptrParamsInfo.IView(this).Context(mContext).ptrListView(ptrListViewRecharge).emptyView(emptyView)
                .layoutType(1).ptrMode(PullToRefreshBase.Mode.BOTH);
        // The helper gets its model, adapter and item decoration from these three overrides, so
        // this block is where the list's data source and look are chosen.
        rechargePtrMvpHelper = new PtrMvpHelper<IntegralLogEntity>(ptrParamsInfo) {
            @Override
            public PullToRefreshModel getPtrModel() {
                return new IntegralLogListModel();
            }

            @Override
            public MultiItemTypeAdapter<IntegralLogEntity> getMultiItemAdapter(Activity act, List<IntegralLogEntity> dataList) {
                return new IntegralLogAdapter(act, dataList);
            }

            @Override
            protected RecyclerView.ItemDecoration getItemDecoration() {
                return new DividerItemDecoration(IntegralLogActivity.this.mContext, 1);
            }
        };
        rechargePtrMvpHelper.setItemClick(new ItemClickListenerForRv() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                super.onItemClick(view, holder, position);
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.back_btn) {
            // Setting RESULT_OK before finish lets a caller that used the request-code overload
            // see a successful return.
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribing stops onUserSuccess from writing to tvIntegral after the screen is
        // destroyed.
        if (integralSubscription != null) {
            integralSubscription.unsubscribe();
        }
        if (rechargePtrMvpHelper != null) {
            rechargePtrMvpHelper.onDestroy();
        }
    }
}
