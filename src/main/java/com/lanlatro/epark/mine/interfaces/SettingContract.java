/*
 * View contract for settings. One callback serves both querying and changing automatic payment,
 * receiving the resulting state either way.
 */
package com.lanlatro.epark.mine.interfaces;

import com.lanlatro.epark.mine.entity.ResAutoPay;
import com.lanlatro.epark.publics.interfaces.IView;

/**
 * 设置
 */
public interface SettingContract {

    interface IViewSub extends IView {
        /**
         * 自动扣费状态（查询或设置后的结果）
         */
        void handleGetAutoData(ResAutoPay resAutoPay);
    }
}
