package com.synedex.epark.epushlib.life;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;

import java.util.List;

/**
 * Whether an app's main process is running.
 */
public class AppStateUtil {

    /**
     * @param packageName the app's package (its main process has that name)
     * @return true when a process of that name runs
     */
    public static boolean checkAppRunState(Context context, String packageName) {
        if (context == null || packageName == null) return false;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes != null && !processes.isEmpty()) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (packageName.equals(info.processName)) return true;
            }
            return false;
        }
        // The system lists no processes to this app: then only the asking process itself is known.
        if (Build.VERSION.SDK_INT >= 28) {
            return packageName.equals(Application.getProcessName());
        }
        return packageName.equals(context.getPackageName());
    }
}
