/*
 * Callback contract for the reserved-space detail screen. A view that implements IViewSub receives
 * the space's detail data, the list of bound car plates and the result of a successful submit,
 * each through its own method.
 */
package com.lanlatro.epark.reservedparkingspace.interfaces;

import com.lanlatro.epark.http.mode.trinity.BindCarInfo;
import com.lanlatro.epark.publics.interfaces.IView;
import com.lanlatro.epark.reservedparkingspace.entity.PloDetailEntity;
import com.lanlatro.epark.reservedparkingspace.entity.PloSuccessEntity;

import java.util.List;

public interface OnDetailDateGetContract {
    interface IViewSub extends IView {
        void onPloDetailEntity(PloDetailEntity entity);
        void onBindPlateData(List<BindCarInfo> entity);
        void onPloDetailSubmitSuccess(PloSuccessEntity entity);
    }
}
