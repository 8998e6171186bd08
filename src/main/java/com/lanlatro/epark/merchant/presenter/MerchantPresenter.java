/*
 * Presenter with no requests of its own; it only passes the activity, view and model to
 * BasePresenter, used here without type arguments.
 */
package com.lanlatro.epark.merchant.presenter;

import android.app.Activity;

import com.lanlatro.epark.publics.base.BasePresenter;
import com.lanlatro.epark.publics.interfaces.IModel;
import com.lanlatro.epark.publics.interfaces.IView;

public class MerchantPresenter extends BasePresenter {
    public MerchantPresenter(Activity context, IView mView, IModel mModel) {
        super(context, mView, mModel);
    }
}
