/*
 * Success passes the whole response to the view; failure carries no detail.
 */
package com.lanlatro.epark.near.interfaces;

import com.lanlatro.epark.parking.entity.ResCarLifeDetailtInfo;
import com.lanlatro.epark.publics.interfaces.IView;

/**
 * 地图上的车生活网点：按位置查询的结果
 */
public interface MapLifeContract {
    interface IViewSub extends IView {
        void handlerParkSucc(ResCarLifeDetailtInfo res);

        void handlerParkFail();
    }
}
