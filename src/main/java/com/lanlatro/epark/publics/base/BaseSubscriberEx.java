/*
 * Subscriber base that overrides the unified and user error hooks of BaseSubscriber with empty
 * bodies. The context and IInvalid go unchanged to the parent constructor.
 */
package com.lanlatro.epark.publics.base;

import android.content.Context;

import com.synedex.ecarnetwork.base.BaseSubscriber;
import com.synedex.ecarnetwork.http.exception.CommonException;
import com.synedex.ecarnetwork.interfaces.security.IInvalid;

/**
 * Des：简单继承，只关注自己逻辑
 */
public abstract class BaseSubscriberEx<T> extends BaseSubscriber<T> {
    public BaseSubscriberEx(Context context, IInvalid invalidOper) {
        super(context, invalidOper);
    }

    /**
     * 不进行处理，保留系统提示
     *
     * @param e
     */
    @Override
    protected void onUnifiedError(CommonException e) {
    }

    /**
     * 不进行处理，保留系统提示
     *
     * @param e
     */
    @Override
    protected void onUserError(CommonException e) {
    }


}
