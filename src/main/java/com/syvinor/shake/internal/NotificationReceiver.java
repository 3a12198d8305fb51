/*
 * Broadcast receiver for inline replies to chat notifications. From an intent that carries a
 * ticket_id extra and a key_text_reply remote-input result, it launches SendReplyAction on an
 * IO-dispatched scope owned by the receiver. It then posts a short notification on the chat
 * channel, keyed by that channel id and the ticket id's hash. The receiver itself is handed to
 * SendReplyAction, and the static getTicketRepository exposes its repository.
 */
package com.syvinor.shake.internal;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;

import com.syvinor.shake.ShakeResources;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class NotificationReceiver extends BroadcastReceiver {

    private final TicketRepository ticketRepository = ServiceLocator.getSessionStore();
    /**
     * launch returns at once, so the reply is sent on this scope after onReceive may already have
     * returned.
     */
    private final kotlinx.coroutines.CoroutineScope scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO());

    public static final TicketRepository getTicketRepository(NotificationReceiver receiver) {
        return receiver.ticketRepository;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            String ticketId = intent.getStringExtra("ticket_id");
            if (ticketId != null) {
                BaseBundle result = androidx.core.app.RemoteInput.getResultsFromIntent(intent);
                // An intent without remote-input results, or without the reply key, is dropped:
                // nothing is sent or posted.
                if (result == null) {
                    return;
                }
                
                String replyText = result.getString("key_text_reply");
                
                if (replyText == null) {
                    return;
                }
                // The trailing null is the continuation slot for a fresh coroutine body.
                BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SendReplyAction(ticketId, replyText, this, null));

                androidx.core.app.NotificationCompat.Builder builder = null;
                if (context != null) {
                    androidx.core.app.NotificationCompat.Builder notificationBuilder = new androidx.core.app.NotificationCompat.Builder(context, context.getString(ShakeResources.string.shake_sdk_chat_notifications_channel_id));
                    notificationBuilder.setSmallIcon(ShakeResources.drawable.shake_sdk_ic_notification_chat_message);
                    notificationBuilder.setContentTitle(context.getString(ShakeResources.string.shake_sdk_notification_reply_title));
                    // The posted confirmation removes itself after 3000 ms.
                    notificationBuilder.setTimeoutAfter(3000L);
                    builder = notificationBuilder;
                }
                Object systemService = context != null ? context.getSystemService(Context.NOTIFICATION_SERVICE) : null;
                NotificationManager notificationManager = systemService instanceof NotificationManager ? (NotificationManager) systemService : null;
                if (notificationManager != null) {
                    // The tag plus ticketId.hashCode() is the notification key, so a second reply
                    // on the same ticket replaces this notification instead of stacking a new one.
                    notificationManager.notify(context.getString(ShakeResources.string.shake_sdk_chat_notifications_channel_id), ticketId.hashCode(), builder != null ? builder.build() : null);
                }
            }
        }
    }
}
