package com.lanlatro.epark.login.presenter;

import android.app.Activity;

import com.synedex.ecarnetwork.base.BaseSubscriber;
import com.synedex.ecarnetwork.bean.ResBase;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.publics.base.BasePresenter;
import com.lanlatro.epark.publics.interfaces.IModel;
import com.lanlatro.epark.publics.interfaces.IView;
import com.lanlatro.epark.util.MathsUtil;

import rx.Subscription;

/**
 * Changes the login password of the logged-in user (resetPwd with the old and the new password).
 */
public class ModifyLoginPwdPresenter extends BasePresenter<IView, IModel> {

    public ModifyLoginPwdPresenter(Activity act, IView view, IModel model) {
        super(act, view, model);
    }

    /**
     * Both passwords are sent as their MD5, like the login sends it. On success the screen closes
     * with RESULT_OK.
     */
    public void reqSetPwd(String phoneNum, String oldPwd, String newPwd) {
        String oldMd5 = MathsUtil.getMD5Code(oldPwd);
        String newMd5 = MathsUtil.getMD5Code(newPwd);
        Subscription subscription = getPubModel().reqSetPwd(phoneNum, oldMd5, newMd5)
                .compose(RxUtils.<ResBase>getScheduler(true, mView))
                .subscribe(new BaseSubscriber<ResBase>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(ResBase res) {
                        mView.showMsg(res.msg != null && !res.msg.isEmpty() ? res.msg : "修改成功");
                        mContext.setResult(Activity.RESULT_OK);
                        mContext.finish();
                    }
                });
        rxManage.add(subscription);
    }
}
