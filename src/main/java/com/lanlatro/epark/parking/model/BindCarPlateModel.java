/*
 * Two requests for bound plates: fetching the user's bound plate list and unbinding one plate.
 * Both start from a getTreeMapByV map, pass it through securityKeyMethodEnc and call the inherited
 * apiService.
 */
package com.lanlatro.epark.parking.model;

import com.synedex.ecarnetwork.bean.ResBase;
import com.lanlatro.epark.http.mode.ResCarPlateList;
import com.lanlatro.epark.publics.base.BaseModel;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.util.TreeMap;

import rx.Observable;

public class BindCarPlateModel extends BaseModel {
    /**
     * 获取用户绑定的车牌列表接口参数
     */
    public Observable<ResCarPlateList> reqCarList() {
        TreeMap<String, String> param = MajorEx.getTreeMapByV();
        param.put("method", "getBindedCarnumList");
        param = MajorEx.securityKeyMethodEnc(param);

        return apiService.reqCarList(param);
    }

    /**
     * 车牌解绑接口参数
     */

    public Observable<ResBase> reqUnBindCar(String carnumber) {
        TreeMap<String, String> param = MajorEx.getTreeMapByV();
        param.put("method", "unBindCarnum");
        // The server key is carnum, not the parameter's name carnumber.
        param.put("carnum", carnumber);
        param = MajorEx.securityKeyMethodEnc(param);

        return apiService.reqUnBindCar(param);
    }
}
