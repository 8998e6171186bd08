package com.lanlatro.epark.login.interfaces;

import com.lanlatro.epark.publics.interfaces.IView;

/**
 * Login screen: LoginPresenter reports through the common view calls and finishes the screen on
 * success.
 */
public interface LoginContract {

    interface IViewSub extends IView {
    }
}
