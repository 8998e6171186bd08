/*
 * Converts density-independent pixels to raw pixels using the context's display density; at
 * density 2.0, 10 dp gives 20.0.
 */
package com.lanlatro.epark.util.camera;

import android.content.Context;
import android.util.TypedValue;

/**
 * 尺寸换算
 */
public class RuleUtils {

    public static float convertDp2Px(Context context, int dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
