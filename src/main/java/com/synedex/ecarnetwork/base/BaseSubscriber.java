package com.synedex.ecarnetwork.base;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.JsonParseException;
import com.synedex.ecarnetwork.bean.ResBase;
import com.synedex.ecarnetwork.db.SettingPreferences;
import com.synedex.ecarnetwork.http.api.ApiBox;
import com.synedex.ecarnetwork.http.exception.CommonException;
import com.synedex.ecarnetwork.http.exception.InvalidException;
import com.synedex.ecarnetwork.http.util.ConstantsLib;
import com.synedex.ecarnetwork.http.util.InvalidUtil;
import com.synedex.ecarnetwork.http.util.TagLibUtil;
import com.synedex.ecarnetwork.interfaces.security.IInvalid;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;
import rx.Subscriber;

/**
 * Subscriber of a request's reply (see {@link ResBase} for the reply's status rules):
 * <ul>
 * <li>a reply whose signature does not match: {@link #onCheckNgisFailed};</li>
 * <li>a successful reply ({@code state == 1}), or any result that is not a ResBase: {@link #onUserSuccess};</li>
 * <li>any other reply: {@link #onOtherNext}, which asks the view to log in again when the login has expired,
 * else hands a CommonException (code "1001", the reply as resObj) to {@link #onUserError};</li>
 * <li>a failure of the request itself (network, timeout, HTTP status, unreadable reply, or an exception thrown
 * by a handler): {@link #onError}, which hands a CommonException to {@link #onUnifiedError}.</li>
 * </ul>
 * By default onUserError goes on to onUnifiedError, which shows the message as a toast.
 */
public abstract class BaseSubscriber<T> extends Subscriber<T> {

    private static final String TAG = "BaseSubscriber";

    // Private, so that they don't hide the fields of the same names in the classes that make subscribers.
    private final Context subscriberContext;
    private final IInvalid invalid;

    /**
     * @param context     the screen (may be null: then nothing is shown)
     * @param invalidOper told when the login has expired (may be null)
     */
    public BaseSubscriber(Context context, IInvalid invalidOper) {
        this.subscriberContext = context;
        this.invalid = invalidOper;
    }

    @Override
    public void onNext(T t) {
        if (t instanceof ResBase) {
            ResBase res = (ResBase) t;
            if (ConstantsLib.VeriNgis && !InvalidUtil.checkSign(res.sign, res.jsonStr)) {
                onCheckNgisFailed(subscriberContext, new InvalidException(res));
                return;
            }
            keepSession(res);
            if (!res.isSuccess()) {
                onOtherNext(t);
                return;
            }
        }
        onUserSuccess(t);
    }

    /** A successful reply. */
    protected abstract void onUserSuccess(T t);

    /**
     * A reply that is not a success: an expired login asks the view to log in again; any other state is
     * an error reply for {@link #onUserError}.
     */
    protected void onOtherNext(T t) {
        ResBase res = (ResBase) t;
        if (res.state == ResBase.STATE_LOGIN_INVALID) {
            if (invalid != null) {
                invalid.reLogin(subscriberContext, res.msg);
            }
            return;
        }
        onUserError(new CommonException(res));
    }

    /** An error reply (code "1001"); by default handled like every other error. */
    protected void onUserError(CommonException e) {
        onUnifiedError(e);
    }

    /** Every error not handled elsewhere: shows its message. */
    protected void onUnifiedError(CommonException e) {
        TagLibUtil.showToast(subscriberContext, e.getMsg());
    }

    /** A reply whose signature does not match its content. */
    protected void onCheckNgisFailed(Context context, InvalidException e) {
        TagLibUtil.showToast(context, e.getMsg());
    }

    @Override
    public void onError(Throwable e) {
        Log.e(TAG, "request failed", e);
        if (e instanceof InvalidException) {
            onCheckNgisFailed(subscriberContext, (InvalidException) e);
        } else if (e instanceof CommonException) {
            CommonException ce = (CommonException) e;
            if (CommonException.CODE_RES_ERROR.equals(ce.getCode())) {
                onUserError(ce);
            } else {
                onUnifiedError(ce);
            }
        } else {
            onUnifiedError(toCommonException(e));
        }
    }

    @Override
    public void onCompleted() {
    }

    private static CommonException toCommonException(Throwable e) {
        if (e instanceof SocketTimeoutException) {
            return new CommonException(CommonException.CODE_NET_TIMEOUT, "网络连接超时，请稍后重试", null, e);
        }
        if (e instanceof ConnectException || e instanceof UnknownHostException) {
            return new CommonException(CommonException.CODE_NET_ERROR, "网络不给力，请检查网络设置", null, e);
        }
        if (e instanceof HttpException) {
            return new CommonException(CommonException.CODE_HTTP_ERROR,
                    "服务器异常(" + ((HttpException) e).code() + ")", null, e);
        }
        if (e instanceof JsonParseException || e instanceof IllegalStateException && isParseFailure(e)) {
            return new CommonException(CommonException.CODE_PARSE_ERROR, "数据解析异常", null, e);
        }
        if (e instanceof IOException) {
            return new CommonException(CommonException.CODE_NET_ERROR, "网络不给力，请检查网络设置", null, e);
        }
        return new CommonException(CommonException.CODE_UNKNOWN, "请求失败，请稍后重试", null, e);
    }

    /** Gson reports a reply of the wrong shape as an IllegalStateException ("Expected ... but was ..."). */
    private static boolean isParseFailure(Throwable e) {
        String m = e.getMessage();
        return m != null && m.startsWith("Expected ");
    }

    /** Stores the session a reply carries (the login reply) and the server's time. */
    private void keepSession(ResBase res) {
        Context context = subscriberContext != null ? subscriberContext : ApiBox.getInstance().application;
        if (context == null) return;
        SettingPreferences preferences = SettingPreferences.getDefault(context);
        // The login reply carries the session: u with v and/or t.
        if (res.isSuccess() && !TextUtils.isEmpty(res.u) && (!TextUtils.isEmpty(res.v) || !TextUtils.isEmpty(res.t))) {
            preferences.saveUser(res.u, res.v, res.t);
        }
        if (res.ts > 0) {
            preferences.saveServersTime(res.ts);
        }
    }
}
