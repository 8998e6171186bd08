/*
 * Subscriber for the reserved-booking response: success passes the result to
 * MainPresenter.handleReservedDatas, user errors are ignored, and all other handling stays with
 * BaseSubscriberEx.
 */
package com.lanlatro.epark.main.presenter;

import android.content.Context;

import com.synedex.ecarnetwork.http.exception.CommonException;
import com.synedex.ecarnetwork.interfaces.security.IInvalid;
import com.lanlatro.epark.parking.entity.ResReservedCancelInfo;
import com.lanlatro.epark.publics.base.BaseSubscriberEx;

class ReservedInfoSubscriber extends BaseSubscriberEx<ResReservedCancelInfo> {

    final MainPresenter presenter;

    ReservedInfoSubscriber(MainPresenter presenter, Context context, IInvalid invalid) {
        super(context, invalid);
        this.presenter = presenter;
    }

    @Override
    protected void onUserSuccess(ResReservedCancelInfo result) {
        presenter.handleReservedDatas(result);
    }

    @Override
    protected void onUserError(CommonException e) {

    }
}
