/*
 * Callback pair that a view implements to learn whether cancelling a reservation succeeded or
 * failed.
 */
package com.lanlatro.epark.reservedparkingspace.interfaces;

import com.lanlatro.epark.publics.interfaces.IView;

public interface OnOrderedCancelContract {
    interface IViewSub extends IView {
        void onCanceledSuccess();
        void onCanceledFailed();
    }
}
