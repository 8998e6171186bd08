/*
 * View callback for the booking screen, which receives the active booking record.
 */
package com.lanlatro.epark.parking.interfaces;

import com.lanlatro.epark.parking.entity.ResReservedDetailInfo;
import com.lanlatro.epark.publics.interfaces.IView;

/**
 * 车位预定：申请预约
 */
public interface ReservedApplyContract {
    interface IViewSub extends IView {

        /**
         * 正在进行的预约记录
         */
        void setRecordSucc(ResReservedDetailInfo res);
    }
}
