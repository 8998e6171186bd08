package com.lanlatro.epark.login.interfaces;

import com.lanlatro.epark.publics.interfaces.IView;

/**
 * Second step of resetting a password: the new password is set for the phone whose SMS code was
 * checked in the first step.
 */
public interface ForgetTwoContract {

    interface IViewSub extends IView {
    }
}
