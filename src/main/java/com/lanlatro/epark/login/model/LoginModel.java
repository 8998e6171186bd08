/*
 * Builds the login request. Method appLogin, the phone and the password go into a map from
 * MajorEx.getTreeMapNoneKey and pass through securityKeyMethodEnc. The resulting map is sent via
 * apiService.reqLogin, and that call's Observable is returned.
 */
package com.lanlatro.epark.login.model;

import com.lanlatro.epark.http.entity.LoginRegisterInfo;
import com.lanlatro.epark.publics.base.BaseModel;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.util.TreeMap;

import rx.Observable;

public class LoginModel extends BaseModel {

    public Observable<LoginRegisterInfo> reqLogin(String phone, String pwd) {
        TreeMap<String, String> maps = MajorEx.getTreeMapNoneKey();
        maps.put("method", "appLogin");
        maps.put("userPhoneNum", phone);
        maps.put("userPwd", pwd);
        TreeMap<String, String> securityMaps = MajorEx.securityKeyMethodEnc(maps);
        return apiService.reqLogin(securityMaps);
    }

}
