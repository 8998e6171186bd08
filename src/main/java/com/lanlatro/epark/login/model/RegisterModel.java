/*
 * Builds the registration request. Method registerMeb, the phone and the password go into a map
 * from MajorEx.getTreeMapNoneKey and pass through securityKeyMethodEnc. The result is sent via
 * apiService.reqRegister, and that call's Observable is returned.
 */
package com.lanlatro.epark.login.model;

import com.lanlatro.epark.http.entity.LoginRegisterInfo;
import com.lanlatro.epark.publics.base.BaseModel;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.util.TreeMap;

import rx.Observable;

public class RegisterModel extends BaseModel {

    public Observable<LoginRegisterInfo> reqRegister(String phone, String pwd) {
        TreeMap<String, String> maps = MajorEx.getTreeMapNoneKey();
        maps.put("method", "registerMeb");
        maps.put("userPhoneNum", phone);
        maps.put("userPwd", pwd);
        TreeMap<String, String> securityMaps = MajorEx.securityKeyMethodEnc(maps);
        return apiService.reqRegister(securityMaps);
    }

}
