/*
 * Declares the callbacks a one-day card apply view adds to IView: one receives a CardOneDayInfo,
 * the other the list of bound cars.
 */
package com.lanlatro.epark.card.interfaces;

import com.lanlatro.epark.entity.CardOneDayInfo;
import com.lanlatro.epark.http.mode.trinity.BindCarInfo;
import com.lanlatro.epark.publics.interfaces.IView;

import java.util.List;

public class CardOneDayApplyContract {
    public interface IViewSub extends IView {
        void onPloCardInfo(CardOneDayInfo cardInfo);

        void onBindPlateData(List<BindCarInfo> list);
    }
}
