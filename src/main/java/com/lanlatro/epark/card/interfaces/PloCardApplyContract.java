/*
 * Declares the callbacks a Plo card apply view adds to IView: one receives a PloCardInfo, the
 * other the list of bound cars.
 */
package com.lanlatro.epark.card.interfaces;

import com.lanlatro.epark.entity.PloCardInfo;
import com.lanlatro.epark.http.mode.trinity.BindCarInfo;
import com.lanlatro.epark.publics.interfaces.IView;

import java.util.List;

public class PloCardApplyContract {
    public interface IViewSub extends IView {
        void onPloCardInfo(PloCardInfo cardInfo);

        void onBindPlateData(List<BindCarInfo> list);
    }
}
