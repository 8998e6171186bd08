/*
 * Requests the car-life display list and reports a click on one entry by its id. Both requests
 * name the Provider service and are encoded by securityKeyMethodEnc after every field is set.
 */
package com.lanlatro.epark.trinity.home.model;

import com.synedex.ecarnetwork.bean.ResBase;
import com.lanlatro.epark.publics.base.BaseModel;
import com.lanlatro.epark.publics.http.utils.MajorEx;
import com.lanlatro.epark.trinity.entity.ResCarServicesData;

import java.util.TreeMap;

import rx.Observable;

public class CarServicesModel extends BaseModel {

    public Observable<ResCarServicesData> reqCarLifeShowList() {
        TreeMap<String, String> map = MajorEx.getTreeMapByV();
        map.put("method", "getTzCarLifeShowList");
        map.put("service", "Provider");
        map = MajorEx.securityKeyMethodEnc(map);
        return apiService.reqCarLifeShowList(map);
    }

    public Observable<ResBase> reqUpdateClickRate(String id) {
        TreeMap<String, String> map = MajorEx.getTreeMapByV();
        map.put("method", "sendUpdateClickRate");
        map.put("service", "Provider");
        // The id is put as given and selects the entry whose click rate the server updates.
        map.put("id", id);
        map = MajorEx.securityKeyMethodEnc(map);
        return apiService.reqUpdateClickRate(map);
    }

}
