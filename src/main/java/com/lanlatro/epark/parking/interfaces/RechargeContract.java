/*
 * View callbacks for the top-up screen, covering the pay button, limit tips, the share dialog,
 * payment options and the balance.
 */
package com.lanlatro.epark.parking.interfaces;

import com.lanlatro.epark.publics.bean.ResParameterInfo;
import com.lanlatro.epark.publics.helper.mvp.bean.ResPromotionEntity;
import com.lanlatro.epark.publics.interfaces.IView;

import java.util.List;

/**
 * 充值界面
 */
public interface RechargeContract {
    interface IViewSub extends IView {

        /**
         * 提交后暂时禁用充值按钮
         */
        void setMoneyBtn();

        void showLimitTips(String msg);

        void showShareDialog(ResPromotionEntity promotionInfo, String money);

        /**
         * Payment options arrive as name-value system parameters.
         */
        void showPayParameterInfo(List<ResParameterInfo> list);

        void showUserBalance();
    }
}
