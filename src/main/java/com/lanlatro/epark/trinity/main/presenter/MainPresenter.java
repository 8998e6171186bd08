/*
 * Main-screen presenter with no logic of its own; it passes the activity, its MainContract view
 * and a MainModel straight to BasePresenter.
 */
package com.lanlatro.epark.trinity.main.presenter;

import android.app.Activity;

import com.lanlatro.epark.publics.base.BasePresenter;
import com.lanlatro.epark.trinity.main.interfaces.MainContract;
import com.lanlatro.epark.trinity.main.model.MainModel;

public class MainPresenter extends BasePresenter<MainContract.IViewSub,MainModel> {

    public MainPresenter(Activity activity, MainContract.IViewSub iView, MainModel pubModel) {
        super(activity, iView, pubModel);
    }

}
