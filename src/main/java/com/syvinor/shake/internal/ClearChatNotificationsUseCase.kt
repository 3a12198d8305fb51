package com.syvinor.shake.internal

import android.app.NotificationManager
import android.content.Context
import com.syvinor.shake.R

/**
 * Removes the posted chat notifications: those tagged with the chat channel id, as
 * ChatNotificationManager and NotificationReceiver post them. The host's own notifications stay.
 */
internal class ClearChatNotificationsUseCase(private val context: Context) {

    fun execute() {
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val tag = context.getString(R.string.shake_sdk_chat_notifications_channel_id)
        notificationManager.activeNotifications
            .filter { it.tag == tag }
            .forEach { notificationManager.cancel(it.tag, it.id) }
    }
}
