/*
 * View callbacks for the car-life service list, giving either the loaded response or a failure
 * message.
 */
package com.lanlatro.epark.parking.interfaces;

import com.lanlatro.epark.parking.entity.ResCarLifeListInfo;
import com.lanlatro.epark.publics.interfaces.IView;

/**
 * 车生活服务类型列表界面
 */
public interface CarLifeListContract {
    interface IViewSub extends IView {

        void setSuccData(ResCarLifeListInfo res);

        void setFailData(String msg);
    }
}
