/*
 * Declares the callbacks a general card details view adds to IView: one receives the loaded card,
 * the other the card after applying succeeds.
 */
package com.lanlatro.epark.card.interfaces;

import com.lanlatro.epark.entity.GeneralCardInfo;
import com.lanlatro.epark.publics.interfaces.IView;

public class GeneralCardDetailsContract {
    public interface IViewSub extends IView {
        void onCardInfo(GeneralCardInfo cardInfo);

        void onApplyCardSuccess(GeneralCardInfo cardInfo);
    }
}
