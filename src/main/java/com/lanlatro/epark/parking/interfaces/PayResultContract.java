/*
 * View callbacks for the payment result screen: a promotion share dialog, and the advert load,
 * which either succeeds with images or fails.
 */
package com.lanlatro.epark.parking.interfaces;

import com.lanlatro.epark.parking.entity.JZImageEntity;
import com.lanlatro.epark.publics.helper.mvp.bean.ResPromotionEntity;
import com.lanlatro.epark.publics.interfaces.IView;

import java.util.List;

/**
 * 支付结果界面
 */
public interface PayResultContract {
    interface IViewSub extends IView {

        void showShareDialog(ResPromotionEntity promotionInfo);

        void onLoadADSuccess(List<JZImageEntity> list);

        void onLoadADError();
    }
}
