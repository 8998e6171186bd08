package com.lanlatro.epark.configure;

import com.lanlatro.epark.configure.controls.FlagControls;
import com.lanlatro.epark.configure.controls.IntentControls;
import com.lanlatro.epark.configure.utils.Subclass;

/**
 * The flag controls of this build: each base class is replaced by its public final "Sub" class
 * when the build has one (IntentControlsSub, FlagControlsSub).
 */
public class Controller {

    private static IntentControls sIntentControls;
    private static FlagControls sFlagControls;

    /**
     * flag → the Activity class it opens
     */
    public static synchronized IntentControls intent() {
        if (sIntentControls == null) {
            IntentControls controls = Subclass.getObject(IntentControls.class);
            sIntentControls = controls != null ? controls : new IntentControls();
        }
        return sIntentControls;
    }

    /**
     * flag → its icon
     */
    public static synchronized FlagControls flag() {
        if (sFlagControls == null) {
            FlagControls controls = Subclass.getObject(FlagControls.class);
            sFlagControls = controls != null ? controls : new FlagControls();
        }
        return sFlagControls;
    }
}
