/*
 * Declares the callbacks a Plo card details view adds to IView: one receives the loaded card, the
 * other the card after applying succeeds.
 */
package com.lanlatro.epark.card.interfaces;

import com.lanlatro.epark.entity.PloCardInfo;
import com.lanlatro.epark.publics.interfaces.IView;

public class PloCardDetailsContract {
    public interface IViewSub extends IView {
        void onCardInfo(PloCardInfo cardInfo);

        void onApplyCardSuccess(PloCardInfo cardInfo);
    }
}
