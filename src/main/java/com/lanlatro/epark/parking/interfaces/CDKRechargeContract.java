/*
 * Declares the view side of recharge-code redemption, adding nothing beyond IView.
 */
package com.lanlatro.epark.parking.interfaces;

import com.lanlatro.epark.publics.interfaces.IView;

/**
 * description： 充值码充值
 */

public interface CDKRechargeContract {
    interface IViewSub extends IView {

    }
}
