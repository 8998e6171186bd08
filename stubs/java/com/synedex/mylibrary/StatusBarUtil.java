/**
 * Stand-in for the maker's status bar library (mylibrary): colours the status bar.
 */
package com.synedex.mylibrary;

import android.app.Activity;
import android.graphics.Color;
import android.view.Window;
import android.view.WindowManager;

public class StatusBarUtil {

    /**
     * @param color          the status bar colour
     * @param statusBarAlpha 0..255: how much black is laid over it (0 = the colour as given)
     */
    public static void setColor(Activity activity, int color, int statusBarAlpha) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(darken(color, statusBarAlpha));
    }

    private static int darken(int color, int alpha) {
        if (alpha <= 0) return color;
        float keep = 1 - Math.min(alpha, 255) / 255f;
        int red = (int) (Color.red(color) * keep + 0.5);
        int green = (int) (Color.green(color) * keep + 0.5);
        int blue = (int) (Color.blue(color) * keep + 0.5);
        return Color.argb(255, red, green, blue);
    }
}
