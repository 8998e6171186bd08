/*
 * Declares the view callbacks that report whether a vehicle authentication succeeded or failed.
 */
package com.lanlatro.epark.trinity.home.interfaces;

import com.lanlatro.epark.publics.interfaces.IView;

public class AuthenticationContract {
    public interface IViewSub extends IView {
        void onAuthenticationSuccess();

        void onAuthenticationFail();
    }
}
