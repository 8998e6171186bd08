package com.lanlatro.epark.loginoff.interfaces;

import com.lanlatro.epark.publics.interfaces.IView;

/**
 * Logoff form: told when the server has accepted the logoff.
 */
public interface LogoffApplyContract {

    interface IViewSub extends IView {
        void onLogoffSuccess(String text, String approveMessage);
    }
}
