/*
 * Declares view callbacks for a plate correction: its result with a success flag and message, a
 * timeout notice, and delivery of the bound car list.
 */
package com.lanlatro.epark.trinity.home.interfaces;

import com.lanlatro.epark.http.mode.trinity.BindCarInfo;
import com.lanlatro.epark.publics.interfaces.IView;

import java.util.List;

public interface PlateModifyContractJdz {

    interface IViewSub extends IView {

        void onPlateModifyResult(boolean isSuccess, String msg);

        /** 更正车牌超时 */
        void onPlateModifyTimeout(String message);

        void onBindPlateData(List<BindCarInfo> data);

    }

}
