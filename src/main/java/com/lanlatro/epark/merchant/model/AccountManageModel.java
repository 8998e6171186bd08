/*
 * Builds Merchant service requests under module "saas" for setting an employee's stat, saving an
 * employee, and deleting one. Each method fills the map from MajorEx.getTreeMapByV, adds module,
 * service, method and its own fields, then replaces the map with securityKeyMethodEnc's result
 * before calling the JDZApi method at Base_Url_Rx. addperson and updateperson both send method
 * "saveMerchantEmployee" and call saveMerchantEmployee. Their requests differ only in the
 * merchantEmployeeId field that updateperson adds.
 */
package com.lanlatro.epark.merchant.model;

import com.synedex.ecarnetwork.bean.ResBase;
import com.synedex.ecarnetwork.http.api.ApiBox;
import com.lanlatro.epark.base.JDZApi;
import com.lanlatro.epark.publics.base.BaseModel;
import com.lanlatro.epark.publics.http.HttpUrl;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.util.TreeMap;

import rx.Observable;

/**
 * <p> 商户端
 */

public class AccountManageModel extends BaseModel {

    /**
     * merchantEmployeed goes out as merchantEmployeeId and states as stat, both unchanged, with no
     * check on their values here.
     */
    public Observable<ResBase> updateMerchantEmployeeStat(String merchantEmployeed, String states){
        TreeMap<String, String> map = MajorEx.getTreeMapByV();
        map.put("module", "saas");
        map.put("service", "Merchant");
        map.put("method", "updateMerchantEmployeeStat");

        map.put("merchantEmployeeId",merchantEmployeed);
        map.put("stat",states);

        map= MajorEx.securityKeyMethodEnc(map);
        return ApiBox.getInstance().createService(JDZApi.class, HttpUrl.Base_Url_Rx).updateMerchantEmployeeStat(map);
    }

    /**
     * 添加账号
     * @return
     */
    public Observable<ResBase> addperson(String charges, String tels, String merchantId){
        TreeMap<String, String> map = MajorEx.getTreeMapByV();
        map.put("module", "saas");
        map.put("service", "Merchant");
        map.put("method", "saveMerchantEmployee");
        map.put("charge",charges);
        map.put("merchantId",merchantId);
        map.put("tel",tels);
        map= MajorEx.securityKeyMethodEnc(map);
        return ApiBox.getInstance().createService(JDZApi.class, HttpUrl.Base_Url_Rx).saveMerchantEmployee(map);
    }


    /**
     * 修改账号
     * @return
     */
    public Observable<ResBase> updateperson(String charges, String tels, String merchantId,String merchantEmployeeId){
        // The same server method as addperson; only the extra merchantEmployeeId field separates
        // an update request from an add request.
        TreeMap<String, String> map = MajorEx.getTreeMapByV();
        map.put("module", "saas");
        map.put("service", "Merchant");
        map.put("method", "saveMerchantEmployee");
        map.put("charge",charges);
        map.put("merchantId",merchantId);
        map.put("merchantEmployeeId",merchantEmployeeId);
        map.put("tel",tels);
        map= MajorEx.securityKeyMethodEnc(map);
        return ApiBox.getInstance().createService(JDZApi.class, HttpUrl.Base_Url_Rx).saveMerchantEmployee(map);
    }

    /**
     * 解绑账号
     * @return
     */
    public Observable<ResBase> deleteMerchantEmployee(String merchantEmployeeId){
        // Beyond the base map and routing fields, the request carries only the employee id.
        TreeMap<String, String> map = MajorEx.getTreeMapByV();
        map.put("module", "saas");
        map.put("service", "Merchant");
        map.put("method", "deleteMerchantEmployee");
        map.put("merchantEmployeeId",merchantEmployeeId);
        map= MajorEx.securityKeyMethodEnc(map);
        return ApiBox.getInstance().createService(JDZApi.class, HttpUrl.Base_Url_Rx).deleteMerchantEmployee(map);
    }


}
