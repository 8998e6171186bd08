/*
 * Builds requests for a merchant's paged employee list and for adding an employee, and returns the
 * Observable from the matching JDZApi service method at Base_Url_Rx. Each method starts from the
 * map MajorEx.getTreeMapByV returns and puts module "saas", service, method and its own fields. It
 * then replaces the map with the result of MajorEx.securityKeyMethodEnc, so any field put after
 * that call would not pass through it. The list method overrides PullToRefreshModel2, so its
 * result type is AccountInfos.
 */
package com.lanlatro.epark.merchant.model;

import android.util.Log;

import com.synedex.ecarnetwork.bean.ResBase;
import com.synedex.ecarnetwork.http.api.ApiBox;
import com.lanlatro.epark.base.JDZApi;
import com.lanlatro.epark.merchant.entity.AccountInfos;
import com.lanlatro.epark.publics.bean.PtrParamInfo;
import com.lanlatro.epark.publics.http.HttpUrl;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.util.TreeMap;

import rx.Observable;

/**
 * <p> 商户端 账户管理页面
 */
public class AccountManageListModel extends PullToRefreshModel2 {

    /**
     * 全部账号
     * @param param
     * @return
     */
    @Override
    public Observable<AccountInfos> reqPtrListData(PtrParamInfo param, String pageIndex, String pageSize) {
        TreeMap<String, String> map = MajorEx.getTreeMapByV();
        map.put("module", "saas");
        map.put("service", "Merchant");
        map.put("method", "findMerchantEmployees");
        // mebid copies the "u" entry of the base map; TreeMap.get gives null when "u" is absent,
        // so mebid would then be null.
        map.put("mebid", map.get("u"));
        map.put("merchantId",param.merchantId);
        map.put("keyword",param.keyword);
        // The second argument carries the page index. This request sends
        // it as "page" and the size as "size", not pageIndex and pageSize.
        map.put("page",pageIndex);
        map.put("size",pageSize);
        // isPage goes out as the fixed string "1" on every list call, next to page and size.
        map.put("isPage","1");
        map = MajorEx.securityKeyMethodEnc(map);
        return ApiBox.getInstance().createService(JDZApi.class, HttpUrl.Base_Url_Rx).findMerchantEmployees(map);
    }

    /**
     * 添加账号
     * @return
     */
    public Observable<ResBase> addperson(String charges, String tels, String merchantId){
        // Unlike the list request, this one sends no mebid; merchantId, charge and tel come
        // straight from the arguments.
        TreeMap<String, String> map = MajorEx.getTreeMapByV();
        map.put("module", "saas");
        map.put("service", "Merchant");
        map.put("method", "saveMerchantEmployee");
        map.put("charge",charges);
        map.put("merchantId",merchantId);
        map.put("tel",tels);
        Log.e("addperson: ","22222" );
        map= MajorEx.securityKeyMethodEnc(map);
        return ApiBox.getInstance().createService(JDZApi.class, HttpUrl.Base_Url_Rx).saveMerchantEmployee(map);
    }

}
