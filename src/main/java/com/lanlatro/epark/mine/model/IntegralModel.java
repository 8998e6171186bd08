/*
 * Wraps three integral endpoints: exchanging an item, listing the shop items and fetching the
 * rules for a window type. Each method fills a TreeMap, which keeps its keys sorted whatever the
 * put order. The map gets the method, module and service names plus the method's own arguments. It
 * is passed through MajorEx.securityKeyMethodEnc, and the matching apiService Observable is
 * returned to the caller.
 */
package com.lanlatro.epark.mine.model;

import com.synedex.ecarnetwork.bean.ResBase;
import com.synedex.ecarnetwork.db.SettingPreferences;
import com.synedex.ecarnetwork.http.api.ApiBox;
import com.lanlatro.epark.mine.entity.ResIntegralGoodsList;
import com.lanlatro.epark.mine.entity.ResIntegralRuleList;
import com.lanlatro.epark.publics.base.BaseModel;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.util.TreeMap;

import rx.Observable;

public class IntegralModel extends BaseModel {
	/**
	 * Shared by all instances; only integralExchange reads the user id from it, and the other two
	 * requests carry no user_id at all.
	 */
	private static SettingPreferences spUtil = SettingPreferences.getDefault(ApiBox.getInstance().application);
	/*
    积分兑换
     */
    public Observable<ResBase> integralExchange(String actid ) {
        TreeMap<String, String> map = MajorEx.getTreeMapByV();
        map.put("method", "integralExchange");
        map.put("module", "integral");
        map.put("service", "Integral");
        map.put("user_id", spUtil.getU());
        // The activity id goes out under the key id, not actid.
        map.put("id", actid);
        map = MajorEx.securityKeyMethodEnc(map);
        return apiService.integralExchange(map);
    }
    
    /**
     * 积分商城列表
     */
    public Observable<ResIntegralGoodsList> getIntegralShopList() {
        TreeMap<String, String> map = MajorEx.getTreeMapByV();
        map.put("method","getIntegralActListForApp");
        map.put("module", "integral");
        map.put("service", "Integral");
        // The shop list sends isPage as 0 and no pageIndex or pageSize, unlike the paged list
        // models.
        map.put("isPage", "0");
        map = MajorEx.securityKeyMethodEnc(map);
        return apiService.getIntegralActListForApp(map);
    }
	/**
	 * 获取能量积分规则
	 */
	public Observable<ResIntegralRuleList> getWindowsInfo(String type){
		TreeMap<String, String> map = MajorEx.getTreeMapByV();
		map.put("method", "getWindowsInfo");
		map.put("module", "integral");
		map.put("service", "Integral");
		map.put("type", type);
		map = MajorEx.securityKeyMethodEnc(map);
		return apiService.getIntegralWindowsInfo(map);
	}
}
