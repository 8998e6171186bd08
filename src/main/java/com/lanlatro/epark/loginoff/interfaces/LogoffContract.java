package com.lanlatro.epark.loginoff.interfaces;

import com.lanlatro.epark.loginoff.entity.LogoffInfo;
import com.lanlatro.epark.publics.interfaces.IView;

/**
 * Logoff entry screen: first the condition texts, then the check that picks the next screen.
 */
public interface LogoffContract {

    interface IViewSub extends IView {
        void onLogoffConditions(String notice, String copyWriter, LogoffInfo info);

        void onLogoff(LogoffInfo info, String tel);
    }
}
