/*
 * Car-life screen reply holding two lists, the top banners and the service items; each list is
 * readable both as a public field and through a getter.
 */
package com.lanlatro.epark.trinity.entity;

import com.synedex.ecarnetwork.bean.ResBase;
import com.lanlatro.epark.http.mode.trinity.BannerMapInfo;

import java.util.List;

/**
 * 车生活展示列表：顶部广告与服务列表
 */
public class ResCarServicesData extends ResBase {
    /**
     * Either list stays null unless the reply fills it.
     */
    public List<BannerMapInfo> adverlist;
    public List<ResCarServicesInfo> carlifelist;

    public List<BannerMapInfo> getAdverlist() {
        return adverlist;
    }

    public List<ResCarServicesInfo> getCarlifelist() {
        return carlifelist;
    }
}
