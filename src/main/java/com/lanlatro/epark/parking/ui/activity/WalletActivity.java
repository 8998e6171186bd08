/*
 * Shows the user's wallet, with the balance, any frozen refund amount, and buttons for details,
 * top-up, refund and code exchange. Data loading goes to a WalletPresenter created in
 * initPresenter. Each onResume asks for the balance and the refund state, and the WalletContract
 * view methods showUserBalance and showRefundState display what comes back. A recharge id carried
 * by the launching intent or a later intent starts checkShareDialog, which is answered through
 * showShareDialog. Refunds pass through a consent dialog before the presenter verifies the refund
 * status.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.http.mode.ResLimitRecharge;
import com.lanlatro.epark.parking.entity.ResRefundInfoBean;
import com.lanlatro.epark.parking.interfaces.WalletContract;
import com.lanlatro.epark.parking.model.WalletModel;
import com.lanlatro.epark.parking.presenter.WalletPresenter;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.helper.mvp.bean.ResPromotionEntity;
import com.lanlatro.epark.util.AppFunctionUtil;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.util.umeng.analytics.UMAnalyzer;
import com.lanlatro.epark.view.DialogGPS;
import com.lanlatro.epark.view.dialog.ShareRechargeDialog;

public class WalletActivity extends BasisActivity<WalletPresenter> implements WalletContract.IViewSub, View.OnClickListener {
    TextView mBalance;
    TextView tvTips;
    TextView txTitleRight;
    public DialogGPS dialogGPS;
    /**
     * Holds the recharge id that the current share dialog was built for; showShareDialog compares
     * against it to decide whether to build a new dialog or reshow the old one.
     */
    private String mShareRechargeId;
    /**
     * Intent extra key read in both initData and onNewIntent; only a non-null value starts the
     * share check.
     */
    public final static String EXTRA_RECHARGE_ID = "rechargeid";
    public static final int REFUND_FINISH = 1;

    @Override
    public void initPresenter() {
        mPresenter = new WalletPresenter(this, this, new WalletModel());
    }

    @Override
    protected void initData() {

        String rechargeid = getIntent().getStringExtra(EXTRA_RECHARGE_ID);
        if (rechargeid != null) {
            mPresenter.checkShareDialog(rechargeid);
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // getIntent() still returns the original launching intent after onNewIntent, so the new
        // recharge id is read from the passed intent directly.
        String rechargeid = intent.getStringExtra(WalletActivity.EXTRA_RECHARGE_ID);
        if (rechargeid != null) {
            mPresenter.checkShareDialog(rechargeid);
        }

    }

    @Override
    public void initView() {
        AppUiUtil.initTitleLayout("钱包", this, null);

        // initViews runs before the right-hand title text is set up; it is empty here, and
        // WalletSubActivity overrides it to show its discount entry.
        initViews();
        txTitleRight.setText("明细");
        txTitleRight.setVisibility(View.VISIBLE);
        txTitleRight.setOnClickListener(this);
        findViewById(R.id.wallet_btn).setOnClickListener(this);
        findViewById(R.id.refund_btn).setOnClickListener(this);//点击退款按钮
        findViewById(R.id.cdk_exchange_btn).setOnClickListener(this);//兑换
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Starts timing the visit; onPause stops it, and the measured value arrives in
        // onPageDuration.
        startPageDuration();
        // 当前余额
        if (mPresenter != null)
            mPresenter.reqLimitRecharge();

        mPresenter.showRefund();
    }

    @Override
    protected void onPause() {
        super.onPause();
        stopPageDuration();
    }

    @Override
    protected void onPageDuration(int js) {
        super.onPageDuration(js);
        // A zero or negative duration is not reported, so leaving the page at once sends no time
        // event.
        if (js > 0) {
            UMAnalyzer.onEvent(mContext, "Me_wallet_time", js);
        }
    }

    @Override
    public void onClick(View v) {
        // Every button checks login first; when the user is not logged in, the wallet closes
        // instead of opening the target screen.
        if (AppFunctionUtil.isNotLogin(this, 10)) {//如果未登录
            finish();
            return;
        }

        switch (v.getId()) {
            case R.id.head_right_text:
                // 明细
                RefreshRechargeActivity.to(this, 1);
                UMAnalyzer.onEvent(mContext, "Me_wallet_detail");
                break;
            case R.id.wallet_btn:
                // 充值
                RechargeSubActivity.to(this, 1);
                UMAnalyzer.onEvent(mContext, "Me_wallet_topup");
                break;
            case R.id.refund_btn:
                //弹出退款提示框
                showRefundDialog(this);
                break;
            case R.id.cdk_exchange_btn://兑换
                CdkRechargeActivity.to(this);
                break;

        }
    }

    /**
     * 退款提示框，同意后校验退款状态
     */
    public void showRefundDialog(Activity activity) {
        // The dialog is built and wired only on the first tap and is kept in dialogGPS. Later taps
        // only show it again, and a tap while it is already visible does nothing.
        if (dialogGPS == null) {
            dialogGPS = new DialogGPS(activity);
            dialogGPS.setCanceledOnTouchOutside(false);
            dialogGPS.show();
            dialogGPS.setButtonCancelOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialogGPS.dismiss();
                }
            });
            dialogGPS.setButtonComfomOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The refund status is verified only when the user agrees, and the request is
                    // made before the dismiss; declining just closes the dialog.
                    mPresenter.verifyRefundStatus();
                    dialogGPS.dismiss();

                }
            });
            dialogGPS.setCancleStr("不同意");
            dialogGPS.setOkStr("同意");
            dialogGPS.setProgressMsg("尊敬的用户，您好！余额退款仅适用于您申请退回365天内的充值余额。如果您的交易时间超过了这一期限，退款将无法自动原路退回，您可以通过联系客服（电话：0123-4567890）处理相关退款事宜，余额退款申请成功后，将于1至3个工作日内完成退款。");
        } else if (dialogGPS.isShowing()) {
        } else {
            dialogGPS.show();
        }

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    protected void initViews() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_wallet;
    }

    @Override
    public void showUserBalance(ResLimitRecharge respon) {
        // The balance text comes from the stored setting, not from the response argument, so it
        // shows whatever the preferences hold when this runs.
        mBalance.setText(SettingPreferences.getInstance().getUserBalanceFormat());
    }


    @Override
    public void showShareDialog(ResPromotionEntity data, String rechargeid) {
        // The share dialog is built for each new rechargeid; later calls for the same rechargeid
        // reshow the stored one.
        if (mPubDialogHelper.getShareDialog() == null || !TextUtils.equals(rechargeid, mShareRechargeId)) {
            mShareRechargeId = rechargeid;
            // These fields are filled in before creation so that the dialog gets the fixed title
            // texts and carries the recharge id as its reference.
            data.localPromoresult = "充值成功";
            data.localPromoShareTitle = "分享给好友";
            data.refid = rechargeid;
            ShareRechargeDialog shareDialog = ShareRechargeDialog.createDialog(mContext, data, "1");
            // The new dialog is registered with the helper; the else branch depends on that stored
            // instance to reshow it.
            mPubDialogHelper.setShareDialog(shareDialog);
        } else {
            mPubDialogHelper.getShareDialog().show();
        }
    }

    @Override
    public void showRefundState(ResRefundInfoBean data) {
        // The amount is parsed only to choose visibility, while the label uses getRefundmoney():
        // "0.00" hides the tip, and "12.5" shows "已冻结金额：12.5 元".
        if (Double.valueOf(data.data.refundmoney) > 0) {
            tvTips.setVisibility(View.VISIBLE);
            tvTips.setText("已冻结金额：" + data.data.getRefundmoney() + " 元");
        } else {
            tvTips.setVisibility(View.GONE);
        }

    }

    /**
     * 返回后台提示消息
     */
    @Override
    public void showLimitTips(String limittipsShowtips) {

    }

    /**
     * Empty in this class; WalletSubActivity overrides it to keep the disclaimer text.
     */
    @Override
    public void showQueryDisclaimer(String mag) {

    }
}
