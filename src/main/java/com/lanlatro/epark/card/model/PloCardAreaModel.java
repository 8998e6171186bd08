/*
 * Requests the list of areas to choose from, sending getSiteGroupListForApp under service
 * SiteGroup and decoding the reply as a PloCardAreaList.
 */
package com.lanlatro.epark.card.model;

import com.synedex.ecarnetwork.http.api.ApiBox;
import com.lanlatro.epark.base.JDZApi;
import com.lanlatro.epark.entity.PloCardAreaList;
import com.lanlatro.epark.publics.base.BaseModel;
import com.lanlatro.epark.publics.http.HttpUrl;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.util.TreeMap;

import rx.Observable;

public class PloCardAreaModel extends BaseModel {

    /**
     * 获取公共停车场选择地区列表
     */
    public Observable<PloCardAreaList> reqPloCardAreaList() {
        TreeMap<String, String> treeMap = MajorEx.getTreeMapByV();
        treeMap.put("method", "getSiteGroupListForApp");
        treeMap.put("service", "SiteGroup");
        // This model is the only one here that sends module "rcomp". The list models send "app",
        // and the other models send no module key.
        treeMap.put("module", "rcomp");
        TreeMap<String, String> map = MajorEx.securityKeyMethodEnc(treeMap);
        return ApiBox.getInstance().createService(JDZApi.class, HttpUrl.Base_Url_Rx).reqPloCardAreaList(map);
    }
}
