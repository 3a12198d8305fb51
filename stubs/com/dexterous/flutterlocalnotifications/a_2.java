// Stands in for obfuscated outlines of Android platform calls (API 26+). s starts a foreground
// service through the platform's Context.startForegroundService. l and y stand for calls whose
// target the callers don't show; they do nothing (the channel is made and raised by the lines
// around them).
package com.dexterous.flutterlocalnotifications;

import android.app.NotificationChannel;
import android.content.Context;
import android.content.Intent;

public final class a_2 {
    private a_2() {
    }

    public static void s(Context context, Intent intent) {
        context.startForegroundService(intent);
    }

    public static void l() {
    }

    public static void y(NotificationChannel channel) {
    }
}
