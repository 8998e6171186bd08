/*
 * Overrides reqPtrListData to fetch a list of plate strings from getInPlotOrderCarplateTopN under
 * module "saas". Only the keyword and lot id are sent; no page index or size goes out. The map is
 * encoded and sent through JDZApi.searchcar.
 */
package com.lanlatro.epark.merchant.model;

import com.synedex.ecarnetwork.http.api.ApiBox;
import com.lanlatro.epark.base.JDZApi;
import com.lanlatro.epark.publics.bean.PtrParamInfo;
import com.lanlatro.epark.publics.bean.ResBaseList;
import com.lanlatro.epark.publics.helper.mvp.model.PullToRefreshModel;
import com.lanlatro.epark.publics.http.HttpUrl;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.util.TreeMap;

import rx.Observable;

public class SearchCarModel extends PullToRefreshModel {

    @Override
    public Observable<ResBaseList<String>> reqPtrListData(PtrParamInfo param, String pageIndex, String pageSize){
        TreeMap<String, String> map = MajorEx.getTreeMapByV();
        map.put("module", "saas");
        map.put("service", "Merchant");
        map.put("method", "getInPlotOrderCarplateTopN");
        map.put("keyword", param.keyword);
        // The lot id comes from param.ploComid, not from param.comid, which the other list models
        // read.
        map.put("ploComid", param.ploComid);
        map = MajorEx.securityKeyMethodEnc(map);
        return ApiBox.getInstance().createService(JDZApi.class, HttpUrl.Base_Url_Rx).searchcar(map);
    }
}
