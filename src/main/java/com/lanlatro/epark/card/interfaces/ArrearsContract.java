/*
 * Declares the callback a view receives when an arrears lookup for a plate returns, together with
 * the plate that was asked about.
 */
package com.lanlatro.epark.card.interfaces;

import com.lanlatro.epark.entity.ArrearsResultInfo;
import com.lanlatro.epark.publics.interfaces.IView;

/**
 * 欠费检查：办理月卡前查询车牌是否欠费
 */
public interface ArrearsContract {
    interface IViewSub extends IView {

        /**
         * @param carnumber 查询的车牌号
         */
        void onArrearsResult(ArrearsResultInfo info, String carnumber);
    }
}
