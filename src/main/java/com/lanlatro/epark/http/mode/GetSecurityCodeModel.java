/*
 * Response to sending an SMS code; it keeps only the id of the code that was issued.
 */
package com.lanlatro.epark.http.mode;

import com.synedex.ecarnetwork.bean.ResBase;

/**
 * 获取短信验证码的返回：本次验证码的id（校验时一并提交）
 */
public class GetSecurityCodeModel extends ResBase {
    private String securitycodeid;

    public String getSecuritycodeid() {
        return securitycodeid;
    }
}
