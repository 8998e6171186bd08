package com.lanlatro.epark.near.model;

import com.lanlatro.epark.http.mode.trinity.NearInfo;
import com.lanlatro.epark.publics.bean.PtrParamInfo;
import com.lanlatro.epark.publics.helper.mvp.model.PullToRefreshModel;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.util.TreeMap;

import rx.Observable;

public class BerthListModel extends PullToRefreshModel {

    @Override
    public Observable<NearInfo> reqPtrListData(PtrParamInfo paramInfo, String pageIndex, String pageSize) {
        // The paging values are not sent. Only radius and the
        // coordinates go out, so every refresh asks for the same area.
        TreeMap<String, String> treeMap = MajorEx.getTreeMapNoneKey();
        treeMap.put("method", "getParkingInfoByR");
        // Each value is passed through getNotEmptyStr before it is put.
        treeMap.put("radius", MajorEx.getNotEmptyStr(paramInfo.radius));
        treeMap.put("longitude", MajorEx.getNotEmptyStr(paramInfo.longitude));
        treeMap.put("latitude", MajorEx.getNotEmptyStr(paramInfo.latitude));
        treeMap = MajorEx.securityKeyMethodEnc(treeMap);

        return apiService.reqBerthParkList(treeMap);
    }
}
