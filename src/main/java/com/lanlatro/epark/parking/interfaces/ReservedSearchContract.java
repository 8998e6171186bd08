/*
 * Marker view contract for booking search that adds no callbacks to IView.
 */
package com.lanlatro.epark.parking.interfaces;

import com.lanlatro.epark.publics.interfaces.IView;

/**
 * 车位预定：搜索
 */
public interface ReservedSearchContract {
    interface IViewSub extends IView {
    }
}
