/*
 * Builds the paged, keyword-filtered search request for PloSearchInfo records used by the
 * pull-to-refresh base. Each call reads the current location from NearInfo, combines it with fixed
 * filter values, the keyword and the paging values, and sends the map returned by
 * MajorEx.securityKeyMethodEnc through JDZApi.getPloSearchInfoList.
 */
package com.lanlatro.epark.card.model;

import com.baidu.mapapi.model.LatLng;
import com.synedex.ecarnetwork.http.api.ApiBox;
import com.lanlatro.epark.base.JDZApi;
import com.lanlatro.epark.entity.PloSearchInfo;
import com.lanlatro.epark.http.mode.trinity.NearInfo;
import com.lanlatro.epark.publics.bean.PtrParamInfo;
import com.lanlatro.epark.publics.bean.ResBaseList;
import com.lanlatro.epark.publics.helper.mvp.model.PullToRefreshModel;
import com.lanlatro.epark.publics.http.HttpUrl;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.util.TreeMap;

import rx.Observable;

/**
 * 停车场月卡查询
 */
public class PloSearchModel extends PullToRefreshModel {

    @Override
    public Observable<ResBaseList<PloSearchInfo>> reqPtrListData(PtrParamInfo param, String pageIndex, String pageSize) {

        TreeMap<String, String> map = MajorEx.getTreeMapByV();
        map.put("method", "getPloList");
        map.put("service", "PloMonthCard");
        map.put("ispcard", "0");
        // String.valueOf turns the constant into the text "3000000"; it is the same on every
        // request.
        map.put("radius", String.valueOf(3000000));
        // The location is read at request time, so each page uses the latest value;
        // getLocationData must return non-null, because its fields are read directly.
        LatLng latLng = NearInfo.getLocationData();
        map.put("longitude", Double.toString(latLng.longitude));
        map.put("latitude", Double.toString(latLng.latitude));
        // param must be non-null here, unlike the list models that ignore it.
        map.put("keyword", param.keyword);
        map.put("isPage", "1");
        map.put("pageIndex", pageIndex);
        map.put("pageSize", pageSize);

        map = MajorEx.securityKeyMethodEnc(map);

        return ApiBox.getInstance().createService(JDZApi.class, HttpUrl.Base_Url_Rx).getPloSearchInfoList(map);
    }

}
