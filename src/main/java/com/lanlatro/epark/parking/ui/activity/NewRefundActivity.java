/*
 * Shows the user's refundable balance above a pull-to-refresh list of refund records, and lets a
 * record be refunded through a confirm dialog. initPresenter loads the balance into refundBalance
 * and the header text, and initPtr wires PtrMvpHelper to the shared RefundListModel; its adapter
 * calls showRefundDialog for a record. That dialog caps the amount at the current balance, and on
 * confirm submitRefund posts the request. Success opens a notice whose button reloads both the
 * list and the balance, and a server-reported failure reloads the list. Each network subscription
 * is added to rxManage.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.synedex.ecarnetwork.base.manage.RxManage;
import com.synedex.ecarnetwork.bean.ResBase;
import com.synedex.ecarnetwork.http.exception.CommonException;
import com.synedex.ecarnetwork.http.util.TagLibUtil;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.R;
import com.lanlatro.epark.http.entity.RefundBalance;
import com.lanlatro.epark.http.entity.RefundListEntity;
import com.lanlatro.epark.parking.adapter.rv.recharge.RefundListAdapter;
import com.lanlatro.epark.parking.model.RefundListModel;
import com.lanlatro.epark.publics.base.BaseSubscriberEx;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.helper.listener.ItemClickListenerForRv;
import com.lanlatro.epark.publics.helper.mvp.model.PullToRefreshModel;
import com.lanlatro.epark.publics.helper.mvp.presenter.PullToRefreshPresenter;
import com.lanlatro.epark.publics.helper.mvp.ui.PtrMvpHelper;
import com.lanlatro.epark.trinity.utils.SpacingItemDecoration;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.util.MathsUtil;
import com.lanlatro.epark.view.ListNoDataView;
import com.lanlatro.epark.view.PromptDialog;
import com.szchmtech.erefreshlib.library.PullToRefreshBase;
import com.szchmtech.erefreshlib.library.PullToRefreshRecyclerView;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.math.BigDecimal;
import java.util.List;

import rx.Subscription;

public class NewRefundActivity extends BasisActivity<PullToRefreshPresenter> {
    @BindView(R.id.refresh_ptr_listview)
    PullToRefreshRecyclerView ptrListViewRecharge;
    private PtrMvpHelper<RefundListEntity> ptrMvpHelper;
    @BindView(R.id.refresh_no_data)
    ListNoDataView emptyView;
    /**
     * Shared by the balance request, the refund request and the list helper's paging model.
     */
    private RefundListModel refundListModel = new RefundListModel();
    @BindView(R.id.tv_refund_amout)
    TextView tvRefundAmount;
    RxManage rxManage = new RxManage();

    /**
     * Raw balance string from the server, kept unformatted so showRefundDialog can parse it as a
     * BigDecimal. It is null until the first balance response arrives.
     */
    private String refundBalance;//可退余额

    public static void to(Context context) {
        Intent intent = new Intent(context, NewRefundActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initPresenter() {
        //初始化退款余额
        refreshRefundBalance();
    }

    private void refreshRefundBalance() {
        Subscription subscription = refundListModel.getRefundBalance()
                .compose(RxUtils.getScheduler(false, null))
                .subscribe(new BaseSubscriberEx<RefundBalance>(mContext, null) {
                    @Override
                    protected void onUserSuccess(RefundBalance resBase) {
                        NewRefundActivity.this.refundBalance = resBase.getData();//取实际的金额
                        String refundBalance = MathsUtil.formatMoneyData(NewRefundActivity.this.refundBalance);
                        String text = getString(R.string.hint_refund_balance, refundBalance);
                        SpannableString spannableString = new SpannableString(text);
                        // Only the formatted amount is coloured: the span starts at its first
                        // occurrence in the hint text. For a formatted amount of "12.50", the span
                        // covers exactly those five characters.
                        int indexStart = text.indexOf(refundBalance);
                        int indexEnd = indexStart + refundBalance.length();
                        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(android.R.color.holo_red_dark)), indexStart, indexEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        tvRefundAmount.setText(spannableString);
                    }
                });
        rxManage.add(subscription);
    }

    @Override
    public void initView() {
        AppUiUtil.initTitleLayout("明细", this, true, v -> finish());
        initPtr();
    }

    private void initPtr() {
        PtrMvpHelper.PtrParamsInfo ptrParamsInfo = new PtrMvpHelper.PtrParamsInfo();
        // Mode BOTH allows pulling from both the top and the bottom of the list.
        ptrParamsInfo.IView(this).Context(mContext).ptrListView(ptrListViewRecharge).emptyView(emptyView)
                .layoutType(1).ptrMode(PullToRefreshBase.Mode.BOTH);
        ptrMvpHelper = new PtrMvpHelper<RefundListEntity>(ptrParamsInfo) {
            @Override
            public PullToRefreshModel getPtrModel() {
                return refundListModel;
            }

            @Override
            public MultiItemTypeAdapter<RefundListEntity> getMultiItemAdapter(Activity activity, List<RefundListEntity> mListData) {
                Log.d("getMultiItemAdapter", "getMultiItemAdapter: " + JSON.toJSONString(mListData));
                // Each record tap the adapter reports opens the refund dialog for that record.
                RefundListAdapter refundListAdapter = new RefundListAdapter(activity, mListData, refundListEntity -> showRefundDialog(refundListEntity));
                return refundListAdapter;
            }

            @Override
            protected RecyclerView.ItemDecoration getItemDecoration() {
                return new SpacingItemDecoration(9, 2);

            }

        };
        // This listener only defers to its base implementation; refunds start from the adapter
        // callback instead.
        ptrMvpHelper.setItemClick(new ItemClickListenerForRv() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                super.onItemClick(view, holder, position);
            }
        });
    }

    /**
     * Created on first use and reused for every later record, with its message and button
     * callbacks replaced each time it is shown.
     */
    private PromptDialog refundDialog = null;

    private void showRefundDialog(RefundListEntity refundListEntity) {
        // The offered amount is the smaller of the recharge fee and the balance. With a fee of 50
        // and a balance of 30, 30 is offered. A balance of 0 or less, or none fetched yet, shows a
        // toast and no dialog.
        BigDecimal rechargeFee = BigDecimal.valueOf(refundListEntity.getRechargeFee());
        // refundBalance must be a plain decimal string for the BigDecimal constructor. The zero
        // check uses compareTo, so "0.00" also counts as no balance.
        BigDecimal refundBalanceBigDecimal = new BigDecimal(refundBalance == null ? "0" : refundBalance);
        if ((refundBalanceBigDecimal.compareTo(BigDecimal.ZERO) <= 0)) {
            TagLibUtil.showToast(mContext, "可退余额不足");
            return;
        }

        if (refundDialog == null) {
            refundDialog = new PromptDialog(this);
        }
        refundDialog.show();
        refundDialog.setBtnName("确认申请", "取消申请");
        // compareTo ignores scale, so a balance of 30.0 against a fee of 30 leaves the fee
        // unchanged.
        if (refundBalanceBigDecimal.compareTo(rechargeFee) < 0) {
            rechargeFee = refundBalanceBigDecimal;
        }

        refundDialog.setProgressMsg(String.format("尊敬的用户您好，\n您所选订单可退金额为 %s元", rechargeFee.toString()));
        // Copied into an effectively final local so the confirm lambda can capture the capped
        // amount.
        BigDecimal finalRechargeFee = rechargeFee;
        refundDialog.setBtnCallBack(v -> submitRefund(refundListEntity, finalRechargeFee),
                v -> {
                    refundDialog.dismiss();
                });
    }

    private void submitRefund(RefundListEntity refundListEntity, BigDecimal rechargeFee) {
        // The loading indicator and the dialog are both closed on each outcome below: success, a
        // server-reported error, or a transport error.
        showLoading();
        Subscription subscription = refundListModel.submitRefund(refundListEntity, rechargeFee)
                .compose(RxUtils.getScheduler(false, null))
                .subscribe(new BaseSubscriberEx<ResBase>(mContext, null) {
                    @Override
                    protected void onUserSuccess(ResBase resBase) {
                        dismissLoading();
                        refundDialog.dismiss();
                        onRefundSuccess();
                    }

                    @Override
                    protected void onUserError(CommonException resBase) {
                        // Base handling runs first. The list is then reloaded and the server's
                        // message shown, with a generic text when that message is empty.
                        super.onUserError(resBase);
                        dismissLoading();
                        ptrMvpHelper.reqLoadData();
                        TagLibUtil.showToast(mContext, TextUtils.isEmpty(resBase.getMsg()) ? "退款失败" : resBase.getMsg());
                        refundDialog.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Unlike the server-reported case, this path shows a fixed message and
                        // does not reload the list.
                        super.onError(e);
                        dismissLoading();
                        TagLibUtil.showToast(mContext, "退款失败");
                        refundDialog.dismiss();
                    }
                });
        rxManage.add(subscription);
    }

    private void onRefundSuccess() {
        // A fresh dialog each time, with only the confirm button visible and outside taps ignored,
        // so the user must press it to trigger the refresh.
        PromptDialog refundDoneDialog = new PromptDialog(this);
        refundDoneDialog.show();
        refundDoneDialog.setBtnName("确认", "");
        refundDoneDialog.setBtnVisible(true, false);
        refundDoneDialog.setProgressMsg("尊敬的用户您好，\n您的退款已成功申请，\n将于1至3个工作日内退款。");
        refundDoneDialog.setCanceledOnTouchOutside(false);
        //刷新列表，刷新可退余额
        refundDoneDialog.setBtnCallBack(v -> {
            refundDoneDialog.dismiss();
            // Both reloads run after the request so the record list and the header balance reflect
            // the new refund.
            ptrMvpHelper.reqLoadData();
            refreshRefundBalance();
        }, null);
    }

    @Override
    protected void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_refund_new;
    }


}
