/*
 * Holds static checks that keep no state. They tell SDK screens from host screens by package
 * prefix, read the power state, look up running services by class name and open links.
 */
package com.syvinor.shake.internal;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.PowerManager;

import java.util.List;

/**
 * Checks on screens, the device and services.
 */
public final class ScreenStateUtils {
    public static final ScreenStateUtils INSTANCE = new ScreenStateUtils();

    // Every screen of the SDK lives in this package or below it.
    private static final String SDK_SCREENS_PACKAGE = "com.syvinor.shake.ui.";

    private ScreenStateUtils() {
    }

    /**
     * True for the SDK's own screens, false for the host's.
     */
    public static boolean isShakeActivity(Activity activity) {
        // The trailing dot in the prefix keeps a package such as "com.syvinor.shake.uikit" from
        // matching.
        return activity.getClass().getName().startsWith(SDK_SCREENS_PACKAGE);
    }

    /**
     * True for a host screen.
     */
    public static boolean isScreenActive(Activity activity) {
        return !isShakeActivity(activity);
    }

    public static boolean isScreenOff(Activity activity) {
        PowerManager powerManager = (PowerManager) activity.getSystemService(Context.POWER_SERVICE);
        // Without a PowerManager the screen is treated as on.
        return powerManager != null && !powerManager.isInteractive();
    }

    public static boolean isServiceRunning(Context context, Class<?> serviceClass) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> services = activityManager.getRunningServices(Integer.MAX_VALUE);
        for (ActivityManager.RunningServiceInfo service : services) {
            // The comparison uses the fully qualified class name only.
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    public static void openUrl(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // A context that is not an activity needs FLAG_ACTIVITY_NEW_TASK to start an activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // If no app can handle the link, ActivityNotFoundException reaches the caller.
        context.startActivity(intent);
    }
}
