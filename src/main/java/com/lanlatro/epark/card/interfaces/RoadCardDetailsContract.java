/*
 * Declares the one callback a road card details view adds to IView, which receives a loaded
 * RoadCardInfo.
 */
package com.lanlatro.epark.card.interfaces;

import com.lanlatro.epark.entity.RoadCardInfo;
import com.lanlatro.epark.publics.interfaces.IView;

public class RoadCardDetailsContract {
    public interface IViewSub extends IView {
        void onCardInfo(RoadCardInfo cardInfo);
    }
}
