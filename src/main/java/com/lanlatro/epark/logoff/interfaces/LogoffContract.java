package com.lanlatro.epark.logoff.interfaces;

import com.lanlatro.epark.logoff.entity.LogoffInfo;
import com.lanlatro.epark.publics.interfaces.IView;

/**
 * Logoff entry screen: the notes, then the check of the phone number.
 */
public interface LogoffContract {

    interface IViewSub extends IView {
        void onLogoffConditions(String tips);

        void onLogoff(LogoffInfo info, String phone);
    }
}
