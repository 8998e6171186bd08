/*
 * Registers a user once the SMS code has been checked. checkMsgCode hands the parent's
 * checkMsgCodeThenRegister a request factory. That factory calls RegisterModelSub.reqRegister2
 * with the phone, the password's MD5 and the invite code.
 */
package com.lanlatro.epark.login.presenter;

import android.app.Activity;

import com.lanlatro.epark.http.entity.LoginRegisterInfo;
import com.lanlatro.epark.login.interfaces.RegiseterContract;
import com.lanlatro.epark.login.model.RegisterModelSub;
import com.lanlatro.epark.util.MathsUtil;

import rx.Observable;

/**
 * Registration with an invite code: the code goes with the registerMeb request.
 */
public class RegisterPresenterSub extends RegisterPresenter {

    /**
     * The model must be a RegisterModelSub, because the request casts mModel to that type.
     */
    public RegisterPresenterSub(Activity act, RegiseterContract.IViewSub view, RegisterModelSub model) {
        super(act, view, model);
    }

    public void checkMsgCode(final String phone, final String pwd, String code, final String inviteCode) {
        checkMsgCodeThenRegister(phone, code, new RegisterRequest() {
            @Override
            public Observable<LoginRegisterInfo> create() {
                // The password is sent only as its MD5 hash, and the Observable is built only when
                // the parent calls create().
                return ((RegisterModelSub) mModel).reqRegister2(phone, MathsUtil.getMD5Code(pwd), inviteCode);
            }
        });
    }
}
