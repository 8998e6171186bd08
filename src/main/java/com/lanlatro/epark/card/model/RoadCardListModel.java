/*
 * Builds the paged request for the RoadCardInfo list used by the pull-to-refresh base, naming the
 * member through a value read from settings on each call. The map gets fixed method, service and
 * module values, the member value and the paging values, then goes through
 * MajorEx.securityKeyMethodEnc before JDZApi.getRoadCardList sends it.
 */
package com.lanlatro.epark.card.model;

import com.synedex.ecarnetwork.db.SettingPreferences;
import com.synedex.ecarnetwork.http.api.ApiBox;
import com.lanlatro.epark.base.JDZApi;
import com.lanlatro.epark.entity.RoadCardInfo;
import com.lanlatro.epark.publics.bean.PtrParamInfo;
import com.lanlatro.epark.publics.bean.ResBaseList;
import com.lanlatro.epark.publics.helper.mvp.model.PullToRefreshModel;
import com.lanlatro.epark.publics.http.HttpUrl;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.util.TreeMap;

import rx.Observable;

/**
 * 城管中心月卡
 */

public class RoadCardListModel extends PullToRefreshModel {
    /**
     * Created once, when the class is loaded, from ApiBox.getInstance().application, so that
     * application object must be set before this class is first used.
     */
    private static com.synedex.ecarnetwork.db.SettingPreferences spUtil = SettingPreferences.getDefault(ApiBox.getInstance().application);

    @Override
    public Observable<ResBaseList<RoadCardInfo>> reqPtrListData(PtrParamInfo param, String pageIndex, String pageSize) {

        TreeMap<String, String> map = MajorEx.getTreeMapByV();
        map.put("method", "getRenewMonthCardListForApp");
        map.put("service", "MonthCard");
        map.put("module", "rcomp");
        // Read on each request rather than cached, so a value changed in settings applies to the
        // next page fetched.
        map.put("mebid", spUtil.getU());
        map.put("isPage", "1");
        map.put("pageIndex", pageIndex);
        map.put("pageSize", pageSize);

        map = MajorEx.securityKeyMethodEnc(map);

        return ApiBox.getInstance().createService(JDZApi.class, HttpUrl.Base_Url_Rx).getRoadCardList(map);
    }

}
