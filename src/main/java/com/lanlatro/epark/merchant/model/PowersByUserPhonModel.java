/*
 * Builds two Merchant requests under module "saas", each starting from getTreeMapByV and finishing
 * with securityKeyMethodEnc. getMerchantByUserPhone looks up a MerchantInfo by phone number.
 * getPowersByUserPhone sends only the routing fields and calls the JDZApi method of the same name.
 */
package com.lanlatro.epark.merchant.model;

import android.util.Log;

import com.synedex.ecarnetwork.bean.ResBase;
import com.synedex.ecarnetwork.http.api.ApiBox;
import com.lanlatro.epark.base.JDZApi;
import com.lanlatro.epark.entity.MerchantInfo;
import com.lanlatro.epark.publics.base.BaseModel;
import com.lanlatro.epark.publics.bean.PtrParamInfo;
import com.lanlatro.epark.publics.http.HttpUrl;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.util.TreeMap;

import rx.Observable;

public class PowersByUserPhonModel  extends BaseModel {

    public Observable<MerchantInfo> getMerchantByUserPhone( String tel){
        TreeMap<String, String> map = MajorEx.getTreeMapByV();
        map.put("module","saas");
        map.put("service","Merchant");
        map.put("method","getMerchantByUserPhone");
        // The phone number goes out unchanged under "tel"; no format check happens here.
        map.put("tel",tel);
        Log.e("MerchantByUserPhone: ",""+HttpUrl.Base_Url_Rx );
        map = MajorEx.securityKeyMethodEnc(map);
        return ApiBox.getInstance().createService(JDZApi.class,HttpUrl.Base_Url_Rx).getMerchantByUserPhone(map);
    }

    public Observable<ResBase> getPowersByUserPhone(PtrParamInfo param, String pageIndex, String pageSize) {
        TreeMap<String, String> map = MajorEx.getTreeMapByV();
        map.put("module","saas");
        map.put("service","Merchant");
        map.put("method","saveMerchantEmployee");
        map = MajorEx.securityKeyMethodEnc(map);
        return ApiBox.getInstance().createService(JDZApi.class,HttpUrl.Base_Url_Rx).getPowersByUserPhone(map);
    }

}
