/*
 * View callbacks for choosing where to apply for a monthly card: the user's bound plates arrive as
 * one list, and the districts, sections and card types arrive together in one ResCardSectionModel.
 */
package com.lanlatro.epark.trinity.mine.interfaces;

import com.lanlatro.epark.http.mode.trinity.BindCarInfo;
import com.lanlatro.epark.publics.interfaces.IView;
import com.lanlatro.epark.trinity.mine.entity.ResCardSectionModel;

import java.util.List;

public interface MonthCardSectionContract {

    interface IViewSub extends IView {
        /**
         * 已绑定车牌
         */
        void onBindPlateData(List<BindCarInfo> bindCarInfoList);

        /**
         * 可办理的行政区、板块与月卡类型
         */
        void onSectionData(ResCardSectionModel cardSection);
    }
}
