/*
 * Declares the callbacks a one-day card details view adds to IView: one receives the loaded card,
 * the other the card after applying succeeds.
 */
package com.lanlatro.epark.card.interfaces;

import com.lanlatro.epark.entity.CardOneDayInfo;
import com.lanlatro.epark.publics.interfaces.IView;

public class CardOneDayDetailsContract {
    public interface IViewSub extends IView {
        void onCardInfo(CardOneDayInfo cardInfo);

        void onApplyCardSuccess(CardOneDayInfo cardInfo);
    }
}
