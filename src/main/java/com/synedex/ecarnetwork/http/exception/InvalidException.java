package com.synedex.ecarnetwork.http.exception;

import com.synedex.ecarnetwork.bean.ResBase;

/**
 * A reply whose signature did not match its content.
 */
public class InvalidException extends CommonException {

    public static final String CODE_SIGN_INVALID = "1005";

    public InvalidException(ResBase res) {
        super(CODE_SIGN_INVALID, "数据校验失败", res, null);
    }
}
