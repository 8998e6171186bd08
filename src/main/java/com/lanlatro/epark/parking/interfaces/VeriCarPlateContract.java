/*
 * Marker view contract for the frame and engine number check, with no callbacks beyond IView.
 */
package com.lanlatro.epark.parking.interfaces;

import com.lanlatro.epark.publics.interfaces.IView;

/**
 * 验证车牌(车架号、发动机号)
 */
public interface VeriCarPlateContract {
    interface IViewSub extends IView {
    }
}
