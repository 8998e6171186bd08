/*
 * Declares the one callback a Plo card area view adds to IView, which receives the list of
 * PloCardAreaInfo entries.
 */
package com.lanlatro.epark.card.interfaces;

import com.lanlatro.epark.entity.PloCardAreaInfo;
import com.lanlatro.epark.publics.interfaces.IView;

import java.util.List;

public class PloCardAreaContract {
    public interface IViewSub extends IView {
        void onCardAreaData(List<PloCardAreaInfo> list);
    }
}
