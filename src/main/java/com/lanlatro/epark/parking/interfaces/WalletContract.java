/*
 * Callbacks the wallet screen implements to show the balance, recharge limit tips, a disclaimer,
 * refund state and a share dialog.
 */
package com.lanlatro.epark.parking.interfaces;

import com.lanlatro.epark.http.mode.ResLimitRecharge;
import com.lanlatro.epark.parking.entity.ResRefundInfoBean;
import com.lanlatro.epark.publics.helper.mvp.bean.ResPromotionEntity;
import com.lanlatro.epark.publics.interfaces.IView;

public interface WalletContract {

    interface IViewSub extends IView {
        void showUserBalance(ResLimitRecharge userInfoModel);

        /**
         * Takes the promotion data together with the URL to share.
         */
        void showShareDialog(ResPromotionEntity promotionInfo, String url);

        void showLimitTips(String rechargeLimit);

        void showQueryDisclaimer(String content);

        void showRefundState(ResRefundInfoBean resRefundInfoBean);
    }
}
