package com.lanlatro.epark.configure.controls;

import com.lanlatro.epark.arrears.ui.activity.RefreshBackRecordingActivitySub;
import com.lanlatro.epark.parking.ui.activity.RefreshStopRecordingActivitySub;

/**
 * Sends the arrears and park-record flags to their Sub activities. Everything else, including
 * null, goes to IntentControls.
 */
public final class IntentControlsSub extends IntentControls {
    @Override
    public Class getClass(String flag) {
        if (flag != null) {
            switch (flag) {
                case "ITEM_HOME_PAYMENT_ARREARS":
                    return RefreshBackRecordingActivitySub.class;
                case "ITEM_MINE_PARK_RECORD":
                    return RefreshStopRecordingActivitySub.class;
                default:
                    break;
            }
        }
        return super.getClass(flag);
    }
}
