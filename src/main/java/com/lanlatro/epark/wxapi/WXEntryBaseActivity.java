/*
 * WeChat SDK calls this Activity back with results of share and mini-program launch requests.
 * initData creates the API with the dialog's app id and passes the starting intent to
 * handleIntent, which calls onResp; onNewIntent does the same for later intents. For share
 * results, onResp either broadcasts through ShareHelper when ShareHelper.SHARING shows a pending
 * share, or records the share through the presenter. It finishes the Activity on most paths.
 */
package com.lanlatro.epark.wxapi;

import android.content.Intent;
import android.util.Log;

import com.lanlatro.epark.R;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.helper.mvp.bean.PromoParams;
import com.lanlatro.epark.publics.helper.mvp.presenter.WxEntryBasePresenter;
import com.lanlatro.epark.view.dialog.ShareRechargeDialog;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXEntryBaseActivity extends BasisActivity<WxEntryBasePresenter> implements IWXAPIEventHandler {
    private IWXAPI api;
    public static final String RX_SHARE_INIT_DATA="RX_SHARE_INIt_DATA";
    public static final String RX_SHARE_SUCC_DATA="RX_SHARE_SUCC_DATA";
    private PromoParams promoParams;

    public int getLayoutId() {
        return R.layout.activity_wechat_pay_result;
    }

    @Override
    public void initPresenter() {
        mPresenter = new WxEntryBasePresenter(this,this,null);
    }

    @Override
    protected void initData() {
        // The third argument is false, so the SDK skips the app signature check.
        api = WXAPIFactory.createWXAPI(this, ShareRechargeDialog.APP_ID, false);
        api.registerApp(ShareRechargeDialog.APP_ID);
        api.handleIntent(this.getIntent(), this);
    }

    @Override
    public void initView() {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent in line with the intent handled now, because the Activity is reused
        // rather than recreated.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        Log.e("onResp: ", baseResp.toString());
        if (baseResp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
            //分享：成功|取消|失败
            if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {//成功
                // Success with SHARING set clears the flag, broadcasts and finishes. Without the
                // flag, the share is recorded through the presenter, and this branch does not call
                // finish.
                if (ShareHelper.SHARING) {
                    ShareHelper.SHARING = false;
                    ShareHelper.sendState(this, ShareHelper.STATE_SUCCESS);
                    finish();
                }else {
                    reqAddShareRecord(0);
                }

            } else if (baseResp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {//取消
                // Cancel and failure broadcast only for a pending ShareHelper share. The toast and
                // finish happen either way, and sendState is what clears SHARING here.
                if (ShareHelper.SHARING) ShareHelper.sendState(this, ShareHelper.STATE_CANCEL);
                showMsg("分享取消");
                finish();
            } else {//失败
                if (ShareHelper.SHARING) ShareHelper.sendState(this, ShareHelper.STATE_FAILURE);
                showMsg("分享失败");
                finish();
            }
        } else if(baseResp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
            // Every mini-program launch response reaches the success message below, whatever its
            // errCode.
            WXLaunchMiniProgram.Resp launchMiniProresp = (WXLaunchMiniProgram.Resp) baseResp;
            String extraData = launchMiniProresp.extMsg; //对应小程序组件 <button open-type="launchApp"> 中的 app-parameter 属性
            Log.e("onResp: ", extraData);
            //开通微信渠道成功
            showMsg("开通成功");
            finish();
        }else {
            // Any other response type closes the Activity without a message.
            finish();
        }
    }

    public void reqAddShareRecord(Integer num) {
        // Asks the presenter to record the share; the num argument does not change the request.
        mPresenter.reqAddShareRecord();
    }

}
