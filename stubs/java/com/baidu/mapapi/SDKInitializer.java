/*
 * Stand-in for the Baidu map SDK's SDKInitializer: records the privacy answer and the application context.
 * Initialising while the privacy terms are refused is refused, as the SDK requires agreement first.
 */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    private static Boolean agreePrivacy;

    public static void setAgreePrivacy(Context context, boolean agree) {
        agreePrivacy = agree;
    }

    public static void initialize(Context context) {
        if (Boolean.FALSE.equals(agreePrivacy)) {
            throw new IllegalStateException("map SDK: privacy terms not agreed (setAgreePrivacy(context, true) first)");
        }
        BMapManager.context = context.getApplicationContext();
    }
}
