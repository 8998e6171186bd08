package com.synedex.ecarnetwork.http.exception;

/**
 * A failure found on the client before any request (e.g. a file to upload that does not exist).
 */
public class UserException extends CommonException {

    public static final String CODE_USER = "1006";

    public UserException(String msg) {
        super(CODE_USER, msg);
    }
}
