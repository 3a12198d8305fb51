/*
 * Builds the ongoing, low-priority notification shown during screen recording. On Android 8.0 and
 * above it first registers the channel that the builder's channel id refers to.
 */
package com.syvinor.shake.internal;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.syvinor.shake.R;

/**
 * The ongoing notification shown while the screen is recorded.
 */
public final class RecordingNotificationFactory {
    private final Context context;

    public RecordingNotificationFactory(Context context) {
        this.context = context;
    }

    public Notification createNotification() {
        String channelId = context.getString(R.string.shake_sdk_recording_channel_id);
        // Notification channels exist only from Android 8.0 (API 26).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists does not add a second channel, so this
            // can run on every call.
            NotificationChannel channel = new NotificationChannel(channelId,
                    context.getString(R.string.shake_sdk_recording_channel_name),
                    NotificationManager.IMPORTANCE_LOW);
            ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
                    .createNotificationChannel(channel);
        }

        // Below Android 8.0 the channel id is not used, and the priority set here ranks the
        // notification instead. setOngoing keeps the user from swiping it away while recording
        // goes on.
        return new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(R.drawable.shake_sdk_ic_add_attachment_record_screen)
                .setContentTitle(context.getString(R.string.shake_sdk_recording_notification_title))
                .setContentText(context.getString(R.string.shake_sdk_recording_notification_text))
                .setPriority(NotificationCompat.PRIORITY_LOW)
                .setOngoing(true)
                .build();
    }
}
