/*
 * Wraps a WeChat API handle for sending share requests and passes share results back to a caller
 * through a broadcast. sendReq stores, in the static SHARING flag, whether WeChat accepted the
 * request. When WeChat replies, WXEntryBaseActivity checks that flag and calls sendState.
 * ShareBroadcast filters the resulting broadcast and passes it to ShareCallBack. registerReceiver
 * has to run before the share so the result is caught.
 */
package com.lanlatro.epark.wxapi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class ShareHelper {
    private IWXAPI iwxApi;
    //初始化微信接口，在使用微信时调用
    public ShareHelper(Context context, String wx_app_id) {
        // With a non-empty id, the API is created for that id and the third argument is true. With
        // a null or empty id, it gets null and false.
        boolean useApp_id = wx_app_id != null && !wx_app_id.isEmpty();//是否使用指定的分享app_id
        iwxApi = WXAPIFactory.createWXAPI(context, useApp_id ? wx_app_id : null, useApp_id);
        this.context = context;
    }
    /** 判断手机上是否有安装微信*/
    public boolean isWXAppInstalled(){
        return iwxApi.isWXAppInstalled();//判断手机上是否有安装微信
    }
    //发送消息到微信
    public static boolean SHARING=false;//表示当前是否处于分享状态
    public void sendReq(SendMessageToWX.Req req){
        // Stores sendReq's return value, so the flag stays false when WeChat did not take the
        // request, and WXEntryBaseActivity then sends no broadcast.
        SHARING=iwxApi.sendReq(req);
    }
    //分享处理--------------------------------------------------
    public static final String ACTION_SHARE="com.lanlatro.epark.wxapi.ShareHelper";//分享动作
    public static final String EXTRA_STATE="state";//分享状态
    public static final String STATE_SUCCESS="state_success";//成功，通过WXEntryBaseActivity发送广播
    public static final String STATE_CANCEL="state_cancel";//取消
    public static final String STATE_FAILURE="state_failure";//失败
    public interface ShareCallBack{
        void onShareResult(String state);//分享状态为STATE_SUCCESS、STATE_CANCEL、STATE_FAILURE之一
    }
    private ShareBroadcast shareBroadcast;
    private Context context;
    /** 注册分享广播*/
    public void registerReceiver(Context context,ShareCallBack callBack){
        // Replaces the context set by the constructor. unregisterReceiver uses this one, so
        // register and unregister through the same context.
        this.context=context;
        shareBroadcast=new ShareBroadcast(callBack);
        IntentFilter filter=new IntentFilter();
        filter.addAction(ShareHelper.ACTION_SHARE);
        context.registerReceiver(shareBroadcast, filter);
    }
    /** 取消分享广播*/
    public void unregisterReceiver(){
        SHARING=false;
        // Exceptions from unregistering, such as an already removed receiver, are swallowed.
        // finally clears the field so a repeated call does nothing.
        if(context!=null&&shareBroadcast!=null) try {
            context.unregisterReceiver(shareBroadcast);
        } catch (Exception e) {
        }finally {
            shareBroadcast=null;
        }
    }
    private class ShareBroadcast extends BroadcastReceiver {
        private ShareCallBack callBack;
        public ShareBroadcast(ShareCallBack callBack) {
            this.callBack=callBack;
        }
        @Override
        public void onReceive(Context context, Intent intent) {
            if(callBack!=null) {
                String state = intent.getStringExtra(EXTRA_STATE);
                // Only the three STATE_ values reach the callback; a missing, empty or unknown
                // state is dropped.
                if (state != null && !state.isEmpty())
                    if (STATE_SUCCESS.equals(state)||STATE_CANCEL.equals(state)||STATE_FAILURE.equals(state))
                        callBack.onShareResult(state);
            }
        }
    }
    /** 发送分享状态广播，在WXEntryBaseActivity中使用*/
    public static void sendState(Context context,String state){
        // Clears SHARING before broadcasting, so a later WeChat reply is no longer treated as part
        // of this share.
        SHARING=false;
        Intent intent=new Intent(ShareHelper.ACTION_SHARE);
        intent.putExtra(ShareHelper.EXTRA_STATE,state);
        context.sendBroadcast(intent);
    }
}
