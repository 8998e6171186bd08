/*
 * Runs the second step of a password reset. The new password must be at least 6 characters long
 * and must pass MathsUtil.regatRegax. Its MD5 is then sent with an empty second argument. On
 * success the server's message, or a default one, is shown and the activity finishes with
 * RESULT_OK.
 */
package com.lanlatro.epark.login.presenter;

import android.app.Activity;

import com.synedex.ecarnetwork.base.BaseSubscriber;
import com.synedex.ecarnetwork.bean.ResBase;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.login.interfaces.ForgetTwoContract;
import com.lanlatro.epark.publics.base.BasePresenter;
import com.lanlatro.epark.publics.interfaces.IModel;
import com.lanlatro.epark.util.MathsUtil;

import rx.Subscription;

public class ForgetTwoPresenter extends BasePresenter<ForgetTwoContract.IViewSub, IModel> {

    public ForgetTwoPresenter(Activity act, ForgetTwoContract.IViewSub view, IModel model) {
        super(act, view, model);
    }

    public void reqSetPwd(String phoneNum,String pwd) {
        // Example: a 5-character password stops here, while a 6-character one passes on to the
        // character-mix check.
        if (pwd.length() < 6) {
            mView.showMsg("登录密码必须超过六位数");
            return;
        }
        if (!MathsUtil.regatRegax(pwd)) {
            mView.showMsg("密码至少包含字母、数字或符号中的两种字符");
            return;
        }

        String md5=MathsUtil.getMD5Code(pwd);
        Subscription subscription = getPubModel().reqSetPwd(phoneNum, "", md5)
                . compose(RxUtils.<ResBase>getScheduler(true,mView)) 
                .subscribe(new BaseSubscriber<ResBase>(mContext,mView){
                    @Override
                    protected void onUserSuccess(ResBase res) {
                        mView.showMsg(res.msg!=null&&!res.msg.isEmpty()?res.msg:"设置成功");
                        mContext.setResult(Activity.RESULT_OK);
                        mContext.finish();
                    }
                });
        rxManage.add(subscription);
    }

}
