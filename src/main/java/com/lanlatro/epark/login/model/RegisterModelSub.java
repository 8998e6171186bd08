package com.lanlatro.epark.login.model;

import android.text.TextUtils;

import com.lanlatro.epark.http.entity.LoginRegisterInfo;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.util.TreeMap;

import rx.Observable;

public class RegisterModelSub extends RegisterModel {

    public Observable<LoginRegisterInfo> reqRegister2(String phone, String pwd,String inviteCode) {
        TreeMap<String, String> maps = MajorEx.getTreeMapNoneKey();
        maps.put("method", "registerMeb");
        maps.put("userPhoneNum", phone);
        maps.put("userPwd", pwd);
        // invitecode is added only when inviteCode is non-null and non-empty. Otherwise the request
        // equals the one from reqRegister.
        if (!TextUtils.isEmpty(inviteCode)) {
            maps.put("invitecode", inviteCode);
        }
        TreeMap<String, String> securityMaps = MajorEx.securityKeyMethodEnc(maps);
        return apiService.reqRegister(securityMaps);
    }

}
