package com.lanlatro.epark.login.interfaces;

import com.lanlatro.epark.publics.interfaces.IView;

/**
 * Registration screen: RegisterPresenter reports through the common view calls and finishes the
 * screen on success.
 */
public interface RegiseterContract {

    interface IViewSub extends IView {
    }
}
