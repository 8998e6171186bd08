/*
 * View callbacks for a car-life provider's detail, giving either the loaded response or a failure
 * message.
 */
package com.lanlatro.epark.parking.interfaces;

import com.lanlatro.epark.parking.entity.ResCarLifeDetailtInfo;
import com.lanlatro.epark.publics.interfaces.IView;

/**
 * 车生活服务商详情界面
 */
public interface CarLifeDetailContract {
    interface IViewSub extends IView {

        void setSuccData(ResCarLifeDetailtInfo res);

        void setFailData(String msg);
    }
}
