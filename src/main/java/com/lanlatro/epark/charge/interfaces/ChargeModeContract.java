/*
 * View contract for loading charge modes: onSuccess receives the ChargModeEntity, and onFail
 * reports failure without data.
 */
package com.lanlatro.epark.charge.interfaces;

import com.lanlatro.epark.charge.entity.ChargModeEntity;
import com.lanlatro.epark.publics.interfaces.IView;

public interface ChargeModeContract {

    interface IViewSub extends IView {

        void onSuccess(ChargModeEntity chargModeEntity);

        void onFail();
    }
}
