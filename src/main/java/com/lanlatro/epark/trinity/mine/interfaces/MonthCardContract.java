/*
 * View callbacks for the monthly card list page; the view receives the cards as one list of
 * ResMonthCardInfo.
 */
package com.lanlatro.epark.trinity.mine.interfaces;

import com.lanlatro.epark.publics.interfaces.IView;
import com.lanlatro.epark.trinity.mine.entity.ResMonthCardInfo;

import java.util.List;

public interface MonthCardContract {

    interface IViewSub extends IView {
        /**
         * 我的月卡列表
         */
        void onMonthCardList(List<ResMonthCardInfo> cardInfoList);
    }
}
