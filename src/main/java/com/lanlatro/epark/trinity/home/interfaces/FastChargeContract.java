/*
 * Contract for entering a charging pile number; the view learns whether the lookup found a pile.
 */
package com.lanlatro.epark.trinity.home.interfaces;

import com.lanlatro.epark.publics.interfaces.IView;

public interface FastChargeContract {

    interface IViewSub extends IView {
        /**
         * 充电桩编号查询结果：true 表示已取得桩信息
         */
        void onNumCallBack(boolean enable);
    }
}
