package com.synedex.ecarnetwork.http.exception;

import com.synedex.ecarnetwork.bean.ResBase;

/**
 * A failed request: an error reply (code {@link #CODE_RES_ERROR}, with the reply as resObj) or a transport
 * failure (network, timeout, HTTP status, unreadable reply) with the message to show.
 */
public class CommonException extends RuntimeException {

    /** The server answered with an error state. */
    public static final String CODE_RES_ERROR = "1001";
    /** No connection to the server. */
    public static final String CODE_NET_ERROR = "1002";
    /** The server did not answer in time. */
    public static final String CODE_NET_TIMEOUT = "10021";
    /** The server answered with an HTTP error status. */
    public static final String CODE_HTTP_ERROR = "1003";
    /** The reply could not be read. */
    public static final String CODE_PARSE_ERROR = "1004";
    /** Anything else. */
    public static final String CODE_UNKNOWN = "1000";

    private final String code;
    private final String msg;
    private final ResBase resObj;

    public CommonException(String code, String msg, ResBase resObj, Throwable cause) {
        super(msg, cause);
        this.code = code;
        this.msg = msg;
        this.resObj = resObj;
    }

    public CommonException(String code, String msg) {
        this(code, msg, null, null);
    }

    /** An error reply: its msg (or resultmsg) is the message. */
    public CommonException(ResBase res) {
        this(CODE_RES_ERROR, messageOf(res), res, null);
    }

    static String messageOf(ResBase res) {
        if (res == null) return null;
        if (res.msg != null && !res.msg.isEmpty()) return res.msg;
        return res.resultmsg;
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public ResBase getResObj() {
        return resObj;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{code=" + code + ", msg=" + msg + ", resObj=" + resObj + '}';
    }
}
