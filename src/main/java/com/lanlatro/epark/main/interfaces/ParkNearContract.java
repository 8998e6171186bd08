package com.lanlatro.epark.main.interfaces;

import com.lanlatro.epark.http.mode.trinity.NearInfoData;
import com.lanlatro.epark.publics.interfaces.IView;

/**
 * Nearby parking: the result of a search around a map position.
 */
public interface ParkNearContract {

    interface IViewSub extends IView {
        void handlerParkSucc(NearInfoData nearInfoData);

        void handlerParkFail();
    }
}
