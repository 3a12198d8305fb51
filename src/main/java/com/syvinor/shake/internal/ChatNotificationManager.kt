/*
 * Shows an incoming chat message as a system notification, but only when the current user is
 * registered, is the message's recipient and does not already have that ticket's chat screen open.
 * process runs these checks, creates the high-importance channel on Android O and later, then
 * builds and posts the notification on the main thread. The ticket id's hash is the key shared by
 * the notification id, both PendingIntent request codes and the lookup of an already shown
 * notification. As a result, each ticket keeps one notification whose message history grows with
 * each call.
 */
package com.syvinor.shake.internal

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.Person
import androidx.core.app.RemoteInput
import androidx.core.graphics.drawable.IconCompat
import com.syvinor.shake.R
import com.syvinor.shake.chat.ChatNotification
import com.syvinor.shake.ui.ChatLauncherActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
// MessagingStyle has a member apply(NotificationBuilderWithBuilderAccessor) that would take the
// lambdas below, so the scope function is called under another name there.
import kotlin.apply
import kotlin.apply as applyTo

internal class ChatNotificationManager(
    private val context: Context,
    private val userRepository: UserRepository
) : SuspendUseCase<ChatNotificationManager.Params, Unit>() {

    /**
     * Read once at construction; the same id string is also the tag passed to notify.
     */
    private val channelId = context.getString(
        R.string.shake_sdk_chat_notifications_channel_id
    )
    private val channelName = context.getString(
        R.string.shake_sdk_chat_notifications_channel_name
    )

    data class Params(
        val chatNotification: ChatNotification
    )

    /**
     * Returns at once; the checks and posting happen later in the coroutine started from scope().
     */
    fun showChatNotification(params: Params?) {
        scope().launch { process(params) }
    }

    override suspend fun invoke(params: Params?) = process(params)

    suspend fun process(params: Params?) {
        ShakeLogger.debug("Showing chat notification.")

        val chatNotification = params?.chatNotification
        val currentUser = userRepository.getUser()

        // A null user, a null id or an empty id all end here, before the recipient check.
        if (currentUser?.userId.isNullOrEmpty()) {
            ShakeLogger.debug("User is not registered. Skipping chat notification.")
            return
        }
        // A null notification also stops here, so the lines below can use it as non-null.
        if (chatNotification == null || currentUser?.userId != chatNotification.userId) {
            ShakeLogger.debug("User is not recipient. Skipping chat notification.")
            return
        }
        if (ActiveScreenTracker.getOpenedTicketId() == chatNotification.id) {
            ShakeLogger.debug("Chat screen is opened. Skipping chat notification.")
            return
        }

        // Notification channels exist only from API 26, so older versions post without one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createChannel()
        }

        withContext(Dispatchers.Main) {
            postNotification(chatNotification)
        }
    }

    private fun createChannel() {
        val channel = NotificationCompatApi.createNotificationChannel(channelName, channelId)
        NotificationCompatApi.setHighImportance(channel)

        with(context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager) {
            createNotificationChannel(channel)
        }
    }

    private fun postNotification(chatNotification: ChatNotification) {
        val notification = buildNotification(chatNotification)

        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Because the tag and id stay the same for a ticket, a newer message replaces that
        // ticket's earlier notification instead of adding another.
        notificationManager.notify(
            context.getString(R.string.shake_sdk_chat_notifications_channel_id),
            chatNotification.id.hashCode(),
            notification
        )
    }

    private fun buildNotification(chatNotification: ChatNotification): Notification {
        // Carries the ticket and message details to ChatLauncherActivity when the notification is
        // tapped.
        val intent = Intent(context, ChatLauncherActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NO_ANIMATION
            putExtra("ticket_id", chatNotification.id)
            putExtra("user_id", chatNotification.userId)
            putExtra("message", chatNotification.message)
            putExtra("ticket_title", chatNotification.title)
            // A random action makes each Intent different under Intent.filterEquals, so
            // getActivity builds a new PendingIntent with these extras. Without it, the immutable
            // PendingIntent cached for the same request code would keep the extras from an older
            // message.
            action = Math.random().toString()
        }
        val pendingIntentFlag =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_IMMUTABLE else 0

        val pendingIntent = PendingIntent.getActivity(
            context,
            chatNotification.id.hashCode(),
            intent,
            pendingIntentFlag
        )

        // Build direct reply action
        val replyLabel = context.getString(R.string.shake_sdk_direct_reply_label)
        // The text the user types in the reply field is delivered in the RemoteInput results under
        // this key.
        val remoteInput = RemoteInput.Builder("key_text_reply")
            .setAllowFreeFormInput(true)
            .build()

        val replyIntent = Intent(context, NotificationReceiver::class.java)
        replyIntent.putExtra("ticket_id", chatNotification.id)
        // From API 31 the flag must state mutability, and the system needs a mutable PendingIntent
        // to add the typed reply to the broadcast.
        val mutableFlag =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
            } else {
                PendingIntent.FLAG_UPDATE_CURRENT
            }
        // The ticket id's hash as request code gives each ticket its own PendingIntent, so
        // FLAG_UPDATE_CURRENT only refreshes that ticket's ticket_id extra.
        val replyPendingIntent =
            PendingIntent.getBroadcast(context, chatNotification.id.hashCode(), replyIntent, mutableFlag)

        // Create icon for reply button
        val iconId = R.drawable.shake_sdk_ic_invoke_report_icon
        // A zero resource id gives a null icon, so the reply action is built without one.
        val icon: IconCompat? = if (iconId == 0) null else IconCompat.createWithResource(null, "", iconId)

        val replyAction = NotificationCompat.Action.Builder(icon, replyLabel, replyPendingIntent)
            .addRemoteInput(remoteInput)
            .build()

        // A null result from RemoteConfig falls back to the SDK's default drawable, and the title
        // below falls back the same way.
        val chatNotificationIconId = RemoteConfig.getInt(context, "com.syvinor.chat_notification_icon")
        val notificationIconId = chatNotificationIconId ?: R.drawable.shake_sdk_ic_notification_chat_message

        val chatNotificationTitleId = RemoteConfig.getInt(context, "com.syvinor.chat_notification_title")
        val notificationTitleId = chatNotificationTitleId ?: R.string.shake_sdk_notification_sender_name

        // Operator shown as the sender of the message
        val senderName = context.getString(notificationTitleId)
        // The same Person, with the same key, sends every message, so all messages appear from one
        // operator.
        val senderOperator = Person.Builder()
            .setName(senderName)
            .setIcon(null)
            .setUri(null)
            .setKey("operatorId")
            .setBot(false)
            .setImportant(false)
            .build()

        // Keeps the messages of an already shown notification for this ticket
        val messagingStyle = findActiveNotification(context, chatNotification.id)
            ?: NotificationCompat.MessagingStyle(senderOperator).applyTo {
                // Only a new style gets the title and group flag; a reused style keeps the ones it
                // was extracted with.
                setConversationTitle(chatNotification.title)
                setGroupConversation(true)
            }

        val notification = NotificationCompat.Builder(context, channelId)
            .setContentIntent(pendingIntent)
            .setSmallIcon(notificationIconId)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .addAction(replyAction)
            .setStyle(messagingStyle.applyTo {
                // Each message is timestamped when the notification is built, not when it was
                // sent.
                messages.add(
                    NotificationCompat.MessagingStyle.Message(
                        chatNotification.message,
                        System.currentTimeMillis(),
                        senderOperator
                    )
                )
                // Keeps at most 25 messages: an extracted history of 25 plus this message gives
                // 26, and removing index 0 drops the oldest to return to 25.
                if (messages.count() > 25) messages.removeAt(0)
            })
            .build()

        return notification
    }

    private fun findActiveNotification(context: Context, ticketId: String): NotificationCompat.MessagingStyle? {
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val notifications = notificationManager.activeNotifications
        // Matches on the id alone, ignoring the tag, and takes the first notification with the
        // ticket's hash.
        return notifications.firstOrNull { it.id == ticketId.hashCode() }?.notification?.let {
            NotificationCompat.MessagingStyle.extractMessagingStyleFromNotification(it)
        }
    }

    companion object {
        /**
         * Posts directly and skips the recipient, open-screen and channel-creation steps that
         * process performs.
         */
        @JvmStatic
        fun postChatNotification(manager: ChatNotificationManager, chatNotification: ChatNotification) =
            manager.postNotification(chatNotification)
    }
}
