/*
 * Subscriber base that turns a request's outcome into IView state calls: no data, failure or
 * timeout, each followed by hasNoDataCallback. The last successful result is kept in t so that the
 * no-data test and the unified-error branch can both read it.
 */
package com.lanlatro.epark.publics.base;

import android.content.Context;

import com.synedex.ecarnetwork.base.BaseSubscriber;
import com.synedex.ecarnetwork.http.exception.CommonException;
import com.lanlatro.epark.publics.interfaces.IView;

/**
 * 基类：检测数据有无，并通知界面显示空数据、失败或超时状态，
 * 成功后再回调onUserSucceed
 */
public abstract class NoDataSubscriber<T> extends BaseSubscriber<T> {
    private IView iview;
    private T t;

    public NoDataSubscriber(Context context, IView iview) {
        super(context, iview);
        this.iview = iview;
    }

    /**
     * 子类在通过该方法判断数据有无
     *
     * @return 是否没有数据
     */
    protected boolean isNoData() {
        // The default treats only a null result as empty; subclasses can override this to check,
        // for example, an empty list through t.
        return t == null;
    }

    /**
     * 接口请求成功后，子类收到的方法
     *
     * @param t
     */
    protected abstract void onUserSucceed(T t);

    @Override
    protected void onUserSuccess(T t) {
        // t is stored before isNoData runs so overrides can inspect it; onUserSucceed is still
        // called when the result counts as empty.
        this.t = t;
        if (isNoData()) {
            iview.onNoData("暂无数据");
            iview.hasNoDataCallback();
        }
        onUserSucceed(t);
    }

    @Override
    protected void onUserError(CommonException e) {
        iview.onDataFail(e.getMsg());
        iview.hasNoDataCallback();
    }

    @Override
    protected void onUnifiedError(CommonException commonException) {
        // t is set only by a success, so when earlier data exists the failure message is shown;
        // with no data yet, the timeout state with a fixed message is shown instead.
        if (!isNoData()) {
            iview.onDataFail(commonException.getMsg());
            iview.hasNoDataCallback();
        } else {
            iview.onDataTimeOut("网络不给力");
            iview.hasNoDataCallback();
        }
    }
}
