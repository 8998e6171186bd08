/*
 * View callbacks for the monthly card detail page: one delivers a card's fee details, the other
 * the application result with the amount to pay and the card id.
 */
package com.lanlatro.epark.trinity.mine.interfaces;

import com.lanlatro.epark.publics.interfaces.IView;
import com.lanlatro.epark.trinity.mine.entity.ResCardApplyResult;
import com.lanlatro.epark.trinity.mine.entity.ResMonthCardInfo;

public interface MonthCardDetailContract {

    interface IViewSub extends IView {
        /**
         * 月卡费用详情
         */
        void onCardDetailInfo(ResMonthCardInfo cardDetailInfo);

        /**
         * 办理结果
         */
        void onApplyCardResult(ResCardApplyResult result);
    }
}
