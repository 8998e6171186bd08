/*
 * Sends a prepared WeChat pay request once WeChat is installed and its API level is at least
 * PAY_SUPPORTED_SDK_INT; otherwise it only shows a toast.
 */
package com.lanlatro.epark.wxapi;

import android.content.Context;

import com.lanlatro.epark.util.TagUtil;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WechatPayHelper {
    private IWXAPI msgApi;
    private Context context;

    public WechatPayHelper(Context context) {
        this.context = context;
    }

    public void sendPayReq(PayReq wreq) {
        if (msgApi == null) {
            // Created on the first send with a null app id and reused on later sends.
            msgApi = WXAPIFactory.createWXAPI(this.context, null);
        }
        if (!msgApi.isWXAppInstalled()) {
            TagUtil.showToast("未检测到安装微信，请安装之后重试!");
        } else if(msgApi.getWXAppSupportAPI() < Build.PAY_SUPPORTED_SDK_INT){
            TagUtil.showToast("当前微信版本过低，请下载最新版本微信或使用其他支付方式充值");
        }else{
            // Registers with AliPayHelper.WECHAT_APP_ID right before each send, so that static
            // must be set first.
            msgApi.registerApp(AliPayHelper.WECHAT_APP_ID);
            msgApi.sendReq(wreq);
        }
    }
}
