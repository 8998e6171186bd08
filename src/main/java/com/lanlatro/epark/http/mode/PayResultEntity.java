/*
 * Copies the resultStatus, result and memo entries of a string result map into fields and renders
 * them as one line of text.
 */
package com.lanlatro.epark.http.mode;

import android.text.TextUtils;

import java.util.Map;

public class PayResultEntity {

    public String resultStatus;
    public String result;
    public String memo;

    /**
     * A null map leaves all three fields null. Keys other than the three named ones are ignored,
     * and a missing key leaves its field null. TextUtils.equals handles a null key without
     * throwing.
     */
    public PayResultEntity(Map<String, String> rawResult) {

        if (rawResult == null) {
            return;
        }

        for (String key : rawResult.keySet()) {
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = rawResult.get(key);
            } else if (TextUtils.equals(key, "result")) {
                result = rawResult.get(key);
            } else if (TextUtils.equals(key, "memo")) {
                memo = rawResult.get(key);
            }
        }
    }

    @Override
    public String toString() {
        return "PayResultEntity [resultStatus=" + resultStatus + ", result="
                + result + ", memo=" + memo + "]";
    }

    private String gatValue(String content, String key) {
        String prefix = key + "={";
        int fromIndex = content.indexOf(prefix) + prefix.length();
        int toIndex = content.lastIndexOf("}");
        if (fromIndex >= 0 && toIndex <= content.length() && toIndex - fromIndex >= 0) {
            return content.substring(fromIndex, toIndex);
        } else {
            return "";
        }
    }
}
