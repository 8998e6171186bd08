/*
 * View contract for the member discount page. Its only callback must accept null when the member
 * has no discount.
 */
package com.lanlatro.epark.mine.interfaces;

import com.lanlatro.epark.mine.entity.ResDiscountDataEntity;
import com.lanlatro.epark.publics.interfaces.IView;

/**
 * 我的折扣活动
 */
public interface DiscountContract {

    interface IViewSub extends IView {
        /**
         * @param data 折扣活动，无活动时为null
         */
        void showDiscountInfo(ResDiscountDataEntity data);
    }
}
