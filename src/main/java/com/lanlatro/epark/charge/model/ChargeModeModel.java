/*
 * Builds a signed request for a station's live charging list and returns it as an Rx Observable
 * sent through JDZApi at HttpUrl.Base_Url_Rx.
 */
package com.lanlatro.epark.charge.model;

import com.synedex.ecarnetwork.http.api.ApiBox;
import com.lanlatro.epark.base.JDZApi;
import com.lanlatro.epark.charge.entity.ChargModeEntity;
import com.lanlatro.epark.publics.base.BaseModel;
import com.lanlatro.epark.publics.http.HttpUrl;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.util.TreeMap;

import rx.Observable;

public class ChargeModeModel extends BaseModel {
    public Observable<ChargModeEntity> getRealChargeList(String staId) {
        TreeMap<String, String> params;
        // Unlike the station-detail and order models, which start from Trinity-specific maps, this
        // starts from getTreeMapByV and adds module and service itself before the station id.
        params = MajorEx.getTreeMapByV();
        params.put("method", "getRealChargeList");
        params.put("module", "app");
        params.put("service", "Trinity");
        params.put("staid", staId);
        // Signing happens after every entry is put, and its result is what the service call
        // receives.
        params = MajorEx.securityKeyMethodEnc(params);
        return ApiBox.getInstance().
                createService(JDZApi.class, HttpUrl.Base_Url_Rx).
                getRealChargeList(params);
    }
}
