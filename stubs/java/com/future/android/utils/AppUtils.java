// Stand-in for the outside helper library's AppUtils: tells whether this app's process is in the background.
package com.future.android.utils;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public final class AppUtils {
    private AppUtils() {
    }

    /**
     * True unless this app's process is listed as foreground (or visible) by the ActivityManager.
     */
    public static boolean isBackground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes == null) {
            return true;
        }
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            if (info.processName.equals(context.getPackageName())) {
                return info.importance > ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE;
            }
        }
        return true;
    }
}
