/*
 * Declares the callbacks a general card apply view adds to IView: one receives a GeneralCardInfo,
 * the other the list of bound cars.
 */
package com.lanlatro.epark.card.interfaces;

import com.lanlatro.epark.entity.GeneralCardInfo;
import com.lanlatro.epark.http.mode.trinity.BindCarInfo;
import com.lanlatro.epark.publics.interfaces.IView;

import java.util.List;

public class GeneralCardApplyContract {
    public interface IViewSub extends IView {
        void onPloCardInfo(GeneralCardInfo cardInfo);

        void onBindPlateData(List<BindCarInfo> list);
    }
}
