/*
 * Login or registration reply: the user model fields plus the phone number.
 */
package com.lanlatro.epark.http.entity;

import com.lanlatro.epark.http.mode.UserModel;

/**
 * 登录、注册的返回：用户信息（会话u、v、t由网络层保存）
 */
public class LoginRegisterInfo extends UserModel {
    private String userPhoneNum;//手机号

    public String getUserPhoneNum() {
        return userPhoneNum;
    }
}
