/*
 * Receives push broadcasts while the app's process is running, takes the "_extra" JSON object out
 * of each payload, maps it to a PushMessage with Gson, and passes it to the callback given to
 * registerReceiver. The callback is stored only by registerReceiver and cleared by
 * unregisterReceiver, so messages are delivered only between those two calls. Parse failures and
 * payloads of the wrong shape are dropped without reaching the callback.
 */
package com.synedex.epark.epushlib.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;

import com.synedex.epark.epushlib.entity.PushMessage;
import com.synedex.epark.epushlib.life.AppStateUtil;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class EPushReceiver extends BroadcastReceiver {
    private OnHandleDataCallback mOnHandleDataCallback;
    private Gson mGson = new Gson();

    @Override
    public void onReceive(Context context, Intent intent) {
        //App进程未启动或已结束,则退出运行
        boolean appRunning = AppStateUtil.checkAppRunState(context,context.getPackageName());
        // Broadcasts that arrive after the app process has ended are ignored here, before the
        // intent is even inspected.
        if (!appRunning) {
            return;
        }

        if(intent != null && !TextUtils.isEmpty(intent.getAction())){
            // Only the received action is handled; the ACK action the filter also accepts falls
            // through with no effect.
            if(intent.getAction().equals("com.ecarpush.MESSAGE_RECEIVED")){
                handlePushData(intent.getStringExtra("push_message_content"));
            }
        }
    }

    /**
     * 注册广播
     */
    public void registerReceiver(Context context, OnHandleDataCallback handleData) {
        // The callback is stored before registering, so the first broadcast already has a target.
        mOnHandleDataCallback = handleData;
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.ecarpush.MESSAGE_RECEIVED");
        intentFilter.addAction("com.ecarpush.MESSAGE_ACK");
        intentFilter.addCategory(context.getPackageName());
        // RECEIVER_NOT_EXPORTED exists from API 33 and limits delivery to broadcasts from this
        // app; older versions take no flag, so there only senders holding the app's signature
        // permission are heard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(this, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(this, intentFilter, context.getPackageName() + ".permission.PUSH_MESSAGE", null);
        }
    }

    public void unregisterReceiver(Context context) {
        context.unregisterReceiver(this);
        // Clearing the callback after unregistering makes any later handlePushData skip delivery.
        mOnHandleDataCallback = null;
    }

    public interface OnHandleDataCallback {
        void onHandleData(PushMessage msg);
    }

    private void handlePushData(String msg) {
        // A null or empty extra is dropped without parsing.
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        PushMessage msgBean = null;
        try {
            JsonElement rootElement = new JsonParser().parse(msg);
            //判断格式是否正确,只处理JsonObject格式的消息
            if (rootElement.isJsonObject()) {
                JsonObject rootObj = rootElement.getAsJsonObject();
                JsonElement element = rootObj.get("_extra");
                // A payload such as {"_extra":"text"} fails this check and yields no message.
                if (element.isJsonObject()) {
                    JsonObject extraObj = element.getAsJsonObject();
                    // The "type" key must be present; if it is missing the call throws, the catch
                    // below absorbs it, and the message is dropped.
                    String type = extraObj.get("type").getAsString();
                    String tmpMsg = extraObj.toString();
                    Type type1 = new TypeToken<PushMessage>() {
                    }.getType();
                    // Only the inner "_extra" object, serialized back to text, is mapped into
                    // PushMessage; the root object's other fields are not read.
                    msgBean = mGson.fromJson(tmpMsg, type1);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A null msgBean covers every failed or skipped parse, so the callback only ever receives
        // a mapped message.
        if (mOnHandleDataCallback != null && msgBean != null)
            mOnHandleDataCallback.onHandleData(msgBean);
    }
}
