/*
 * initData creates the WeChat API object and passes it the launching intent; onNewIntent passes
 * any later intent when the activity is reused. The SDK then calls onReq or onResp. onResp shows a
 * message and broadcasts state 1 or 2 for pay responses, and closes the activity after any
 * response.
 */
package com.lanlatro.epark.wxapi;

import android.content.Intent;

import com.lanlatro.epark.R;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付的回调页（微信按类名启动本应用包下的wxapi.WXPayEntryActivity）：支付结果以与支付宝相同的
 * 广播（AliPayHelper.Helper_Pay_Zfb_Broadcast_Flag，payState 1 成功 / 2 失败）告知支付页面。
 */
public class WXPayEntryBaseActivity extends BasisActivity implements IWXAPIEventHandler {

    /**
     * 分享对象：true 微信好友，false 朋友圈（分享对话框设置）
     */
    public static boolean isShareFriend;

    private IWXAPI api;

    @Override
    public int getLayoutId() {
        return R.layout.activity_wechat_pay_result;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    protected void initData() {
        // The API must exist before onNewIntent, which uses it without a check.
        api = WXAPIFactory.createWXAPI(this, AliPayHelper.WECHAT_APP_ID);
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void initView() {
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the newest intent, not the first one.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only pay responses give a message and a broadcast; other types just close the page.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                showMsg("支付成功");
                sendPayState(1);
            } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                showMsg("您已取消支付");
                sendPayState(2);
            } else {
                showMsg("支付失败");
                sendPayState(2);
            }
        }
        // Finishing on every response keeps the empty result page from staying open.
        finish();
    }

    private void sendPayState(int state) {
        Intent intent = new Intent(AliPayHelper.Helper_Pay_Zfb_Broadcast_Flag);
        intent.putExtra(AliPayHelper.PayState, state);
        getApplicationContext().sendBroadcast(intent);
    }
}
