package com.lanlatro.epark.trinity.home.interfaces;

import com.synedex.ecarnetwork.bean.ResBase;
import com.lanlatro.epark.http.mode.trinity.BindCarInfo;
import com.lanlatro.epark.publics.interfaces.IView;

public interface BindPlatesContractSub {

    interface IViewSub extends IView {

        void notifyBindPlates(boolean isSuccess);

        /**
         * Reports whether the bind limit is exceeded, with the counts maxCount and bindCount.
         */
        void onOverBindPlatesCount(boolean isOver, int maxCount, int bindCount);

        void onBindPlateSuccess(ResBase bindCar);
        void onBindPlateFail(ResBase bindCar, BindCarInfo bindCarInfo);

        void notifyDataSetChanged();
    }

}
