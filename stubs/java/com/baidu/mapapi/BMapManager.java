/* Stand-in for the Baidu map SDK's BMapManager: gives back the application context the SDK was initialised with. */
package com.baidu.mapapi;

import android.content.Context;

public class BMapManager {
    static Context context;

    /** Null until SDKInitializer.initialize has run. */
    public static Context getContext() {
        return context;
    }
}
