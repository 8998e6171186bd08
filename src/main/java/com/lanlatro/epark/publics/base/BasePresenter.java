/*
 * Base for presenters that hold the owning activity, a view of type T, a model of type E and an
 * RxManage for their subscriptions. onDestroy clears the subscriptions and drops the activity and
 * view references; the model reference stays.
 */
package com.lanlatro.epark.publics.base;

import android.app.Activity;

import com.synedex.ecarnetwork.base.manage.RxManage;
import com.lanlatro.epark.publics.interfaces.IModel;
import com.lanlatro.epark.publics.interfaces.IView;
import com.lanlatro.epark.publics.model.PubModel;

/**
 * Desc 基类presenter
 */

public abstract class BasePresenter<T extends IView,E extends IModel> {

    public Activity mContext;
    public T mView;
    protected RxManage rxManage = new RxManage();

    protected E mModel;
    protected PubModel pubModel;

    public BasePresenter() {
    }


    public BasePresenter(Activity mContext, T mView, E mModel) {
        this.mContext = mContext;
        this.mView = mView;
        this.mModel = mModel;
    }


    /**
     * 设置iview 用于其他presenter绑定到当前视图
     * */
    protected void setIView(T iView) {
        this.mView = iView;

    }

    public void onDestroy() {
        //防止内存泄露
        rxManage.clear();
        mContext = null;
        this.mView = null;
    }


    protected PubModel getPubModel() {
        // Creates the PubModel on the first call and returns that same instance on every later
        // call.
        return pubModel == null ? pubModel = new PubModel() : pubModel;

    }

    protected E initModel() {
        return null;

    }


}
