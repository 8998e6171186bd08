/*
 * Has only a constructor that hands the activity, view and AboutUsModel to BasePresenter and adds
 * no requests of its own.
 */
package com.lanlatro.epark.mine.presenter;

import android.app.Activity;

import com.lanlatro.epark.mine.interfaces.AboutUsContract;
import com.lanlatro.epark.mine.model.AboutUsModel;
import com.lanlatro.epark.publics.base.BasePresenter;

public class AboutUsPresenter extends BasePresenter<AboutUsContract.IViewSub, AboutUsModel>{
    public AboutUsPresenter(Activity mContext, AboutUsContract.IViewSub mView, AboutUsModel mModel) {
        super(mContext, mView, mModel);
    }
}
