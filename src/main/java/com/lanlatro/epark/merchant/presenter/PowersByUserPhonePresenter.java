/*
 * Binds a PowersByUserPhonModel to a plain IView through BasePresenter. It declares no request
 * methods of its own, only the constructor.
 */
package com.lanlatro.epark.merchant.presenter;

import android.app.Activity;

import com.lanlatro.epark.merchant.model.PowersByUserPhonModel;
import com.lanlatro.epark.publics.base.BasePresenter;
import com.lanlatro.epark.publics.interfaces.IView;

public class PowersByUserPhonePresenter extends BasePresenter<IView,PowersByUserPhonModel>{

    public PowersByUserPhonePresenter(Activity context, IView mView, PowersByUserPhonModel mModel)
    {
        super(context, mView, mModel);
    }
}
