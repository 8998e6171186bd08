/*
 * Manages a merchant's staff accounts: adding, editing, changing the state of, and deleting an
 * employee. Each public method gets an RxJava Observable from AccountManageModel, applies
 * RxUtils.getScheduler with the view, and subscribes with a BaseSubscriber. It then stores the
 * Subscription in the inherited rxManage. On success the server message is shown and the view is
 * cast to AccountManageActivity to reload the list, so the presenter must be built with that
 * activity as its view or the cast fails at runtime.
 */
package com.lanlatro.epark.merchant.presenter;

import android.app.Activity;
import android.util.Log;

import com.synedex.ecarnetwork.base.BaseSubscriber;
import com.synedex.ecarnetwork.bean.ResBase;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.merchant.interfaces.AccountManagerContract;
import com.lanlatro.epark.merchant.model.AccountManageModel;
import com.lanlatro.epark.merchant.ui.activity.AccountManageActivity;
import com.lanlatro.epark.publics.base.BasePresenter;

import rx.Subscription;

public class AccountManagePresenter extends BasePresenter<AccountManagerContract.IViewSub,AccountManageModel>
{

    public AccountManagePresenter(Activity context, AccountManagerContract.IViewSub mView, AccountManageModel mModel)
    {
        super(context, mView, mModel);
    }

    public void addperson(String name, String phone, String merchantId){
        // Sends the new employee's name and phone under the given merchant. On success it closes
        // the activity's dialog before reloading, so the reloaded list includes the added person.
        Subscription sub=mModel.addperson(name,phone,merchantId)
                .compose(RxUtils.getScheduler(true,mView))
                .subscribe(new BaseSubscriber<ResBase>(mContext,mView){
                    @Override
                    protected void onUserSuccess(ResBase personinfo){
                        mView.showMsg(personinfo.msg);
                        ((AccountManageActivity)mView).dismissDialog();
                        ((AccountManageActivity)mView).reqLoadData();
                    }
                });
        rxManage.add(sub);

    }

    public void updateperson(String name,String phone, String merchantId, String employeeId){
        // Finds the record by employeeId within merchantId. On success it follows addperson's
        // order of message, dialog dismissal and reload, and it also logs the response at error
        // level.
        Subscription sub=mModel.updateperson(name,phone,merchantId,employeeId)
                .compose(RxUtils.getScheduler(true,mView))
                .subscribe(new BaseSubscriber<ResBase>(mContext,mView){
                    @Override
                    protected void onUserSuccess(ResBase personinfo){
                        mView.showMsg(personinfo.msg);
                        ((AccountManageActivity)mView).dismissDialog();
                        ((AccountManageActivity)mView).reqLoadData();
                        Log.e("addperson: ",personinfo.toString() );
                    }
                });
        rxManage.add(sub);

    }

    public void updateMerchantEmployeeStat(String id,String stat){
        // Unlike addperson and updateperson, no dialog is dismissed here. The list is reloaded so
        // it reflects the new state value.
        Subscription sub=mModel.updateMerchantEmployeeStat(id,stat)
                .compose(RxUtils.getScheduler(true,mView))
                .subscribe(new BaseSubscriber<ResBase>(mContext,mView){
                    @Override
                    protected void onUserSuccess(ResBase resbase){
                        mView.showMsg(resbase.msg);
                        ((AccountManageActivity)mView).reqLoadData();
                    }
                });
        rxManage.add(sub);

    }
    public void deleteMerchantEmployee(String id){
        // Deletes by employee id and reloads the list so the removed row disappears. Failures go
        // through BaseSubscriber's own handlers, since none are overridden here.
        Subscription sub=mModel.deleteMerchantEmployee(id)
                .compose(RxUtils.getScheduler(true,mView))
                .subscribe(new BaseSubscriber<ResBase>(mContext,mView){
                    @Override
                    protected void onUserSuccess(ResBase resbase){
                        mView.showMsg(resbase.msg);
                        ((AccountManageActivity)mView).reqLoadData();
                    }
                });
        rxManage.add(sub);

    }
}
