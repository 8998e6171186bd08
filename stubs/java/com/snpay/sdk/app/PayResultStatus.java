/**
 * Stand-in for the Suning pay SDK's PayResultStatus (com.snpay.sdk.app): the status codes a payment ends with.
 * The codes are this stand-in's own; only REQ_SUCCESS_CODE means paid.
 */
package com.snpay.sdk.app;

public enum PayResultStatus {
    REQ_SUCCESS_CODE("0000"),
    REQ_FAIL_CODE("0001");

    private final String text;

    PayResultStatus(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
