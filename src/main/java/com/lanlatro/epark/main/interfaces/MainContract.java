/*
 * Declares the callbacks the main screen's view receives. They cover the news list, network state,
 * balance, first-stop offer, badge flags, parking order state, a countdown text and an overlay
 * switch.
 */
package com.lanlatro.epark.main.interfaces;

import com.lanlatro.epark.http.mode.ParkConsuInfo;
import com.lanlatro.epark.http.mode.trinity.ParkingOrderInfoModel;
import com.lanlatro.epark.publics.bean.ResBaseList;
import com.lanlatro.epark.publics.helper.mvp.bean.ResPromotionEntity;
import com.lanlatro.epark.publics.interfaces.IView;

/**
 * Main screen: parking state, news, balance, badges and the first-stop offer.
 */
public interface MainContract {

    /**
     * Extends IView, so a presenter holding this type also reaches the base view methods.
     */
    interface IViewSub extends IView {
        void setListNews(ResBaseList<ParkConsuInfo> datas);

        void setNetView(boolean noNetwork);

        void setUserMoney(String useMoney);

        void showFirstStop(ResPromotionEntity result);

        void setRedFlag(int type, boolean isRed);

        void showNetError();

        void setStateData(ParkingOrderInfoModel parkState);

        void closeCountText();

        void setMongoliaLayer(boolean show);
    }
}
