/*
 * View callback for the booking timer detail, which receives the loaded record.
 */
package com.lanlatro.epark.parking.interfaces;

import com.lanlatro.epark.parking.entity.ResReservedDetailInfo;
import com.lanlatro.epark.publics.interfaces.IView;

/**
 * 预约计时详情
 */
public interface ReservedCountDetailContract {
    interface IViewSub extends IView {

        void setSucc(ResReservedDetailInfo resultData);
    }
}
