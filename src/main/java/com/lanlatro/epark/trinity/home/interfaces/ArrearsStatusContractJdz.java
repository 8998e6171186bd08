/*
 * Declares the view callback that receives the result of a back-payment request as a
 * ResBackRecord.
 */
package com.lanlatro.epark.trinity.home.interfaces;

import com.lanlatro.epark.parking.entity.ResBackRecord;
import com.lanlatro.epark.publics.interfaces.IView;

public interface ArrearsStatusContractJdz {

    interface IViewSub extends IView {

        /** 请求补缴车费 */
        void onArrearsStatus(ResBackRecord entity);

    }

}
