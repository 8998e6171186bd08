/*
 * Adds nothing to the top-up view callbacks and only gives RechargeSubFragment its own contract
 * type.
 */
package com.lanlatro.epark.parking.interfaces;

/**
 * 充值界面(RechargeSubFragment)，与 RechargeContract 相同
 */
public interface RechargeSubContract {
    interface IViewSub extends RechargeContract.IViewSub {
    }
}
