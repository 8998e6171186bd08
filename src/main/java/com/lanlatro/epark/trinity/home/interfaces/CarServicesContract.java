/*
 * Contract for the car-life screen: the view gets the banner list and the service list in separate
 * calls, matching the two lists of ResCarServicesData.
 */
package com.lanlatro.epark.trinity.home.interfaces;

import com.lanlatro.epark.http.mode.trinity.BannerMapInfo;
import com.lanlatro.epark.publics.interfaces.IView;
import com.lanlatro.epark.trinity.entity.ResCarServicesInfo;

import java.util.List;

/**
 * 车生活
 */
public interface CarServicesContract {

    interface IViewSub extends IView {
        /**
         * 顶部广告
         */
        void showBannerList(List<BannerMapInfo> bannerList);

        /**
         * 服务列表
         */
        void showServicesList(List<ResCarServicesInfo> servicesList);
    }
}
