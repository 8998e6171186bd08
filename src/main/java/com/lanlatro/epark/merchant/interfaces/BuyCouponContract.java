/*
 * Nests a view interface that extends IView with one success callback and one buy-error callback.
 */
package com.lanlatro.epark.merchant.interfaces;

import com.lanlatro.epark.publics.interfaces.IView;

public interface BuyCouponContract {

    public interface IViewSub extends IView {
        void onSuccess();
        void onBuyError();
    }
}
