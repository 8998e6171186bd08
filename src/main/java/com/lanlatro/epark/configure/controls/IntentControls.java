package com.lanlatro.epark.configure.controls;

import com.lanlatro.epark.configure.utils.Subclass;
import com.lanlatro.epark.mine.ui.activity.AboutUsActivity;
import com.lanlatro.epark.parking.ui.activity.RefreshBackRecordingActivity;
import com.lanlatro.epark.parking.ui.activity.RefreshPayForOtherRecordingActivity;
import com.lanlatro.epark.parking.ui.activity.RefreshStopRecordingActivity;

@Deprecated
public class IntentControls implements Subclass.Mark {
    /**
     * This overloads rather than overrides Object.getClass(), since it takes a String; calling
     * getClass() with no argument still returns the runtime class.
     */
    public Class getClass(String flag) {
        if (flag != null) {
            switch (flag) {
                case "ITEM_MINE_ABOUT_US":
                    return AboutUsActivity.class;
                case "ITEM_HOME_PAYMENT_ARREARS":
                    return RefreshBackRecordingActivity.class;
                case "ITEM_HOME_PAYMENT_OTHERS":
                    return RefreshPayForOtherRecordingActivity.class;
                case "ITEM_MINE_PARK_RECORD":
                    return RefreshStopRecordingActivity.class;
                default:
                    break;
            }
        }
        // null signals a null or unmapped flag.
        return null;
    }
}
