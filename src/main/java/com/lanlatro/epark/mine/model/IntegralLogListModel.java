/*
 * Builds the paged request for the current user's integral history and returns the apiService
 * Observable to the pull-to-refresh list code. Each call reads the user id from stored settings
 * and adds the page window the caller gives. It then passes the map through
 * MajorEx.securityKeyMethodEnc and uses the returned map for the request.
 */
package com.lanlatro.epark.mine.model;

import com.synedex.ecarnetwork.db.SettingPreferences;
import com.synedex.ecarnetwork.http.api.ApiBox;
import com.lanlatro.epark.mine.entity.ResIntegralLogList;
import com.lanlatro.epark.publics.bean.PtrParamInfo;
import com.lanlatro.epark.publics.helper.mvp.model.PullToRefreshModel;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.util.TreeMap;

import rx.Observable;

public class IntegralLogListModel extends PullToRefreshModel {
	/**
	 * Created once, when the class is first loaded, from ApiBox's application; the user id itself
	 * is read again on every request.
	 */
	private static SettingPreferences spUtil = SettingPreferences.getDefault(ApiBox.getInstance().application);

    @Override
    public Observable<ResIntegralLogList> reqPtrListData(PtrParamInfo param, String start, String count) {
        TreeMap<String, String> map = MajorEx.getTreeMapByV();
        map.put("method","getUserIntegralDetailByApp");
        map.put("module", "integral");
        map.put("service", "Integral");
        map.put("user_id", spUtil.getU());
        map.put("pageIndex", start);
        map.put("pageSize", count);

        // All parameters are added before this step, and the returned map, not the original, is
        // what goes to apiService.
        map = MajorEx.securityKeyMethodEnc(map);
        return apiService.getUserIntegralDetailByApp(map);
    }
}
