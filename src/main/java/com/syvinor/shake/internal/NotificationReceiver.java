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

/**
 * Handles an inline reply to a chat notification. It sends the reply for ticket_id and replaces
 * that ticket's notification with a reply-sent one.
 */
public final class NotificationReceiver extends BroadcastReceiver {

    private final TicketRepository sessionStore = ServiceLocator.getSessionStore();
    private final kotlinx.coroutines.CoroutineScope scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO());

    public static final TicketRepository getSessionStore(NotificationReceiver receiver) {
        return receiver.sessionStore;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            String ticketId = intent.getStringExtra("ticket_id");
            if (ticketId != null) {
                // If there is no reply bundle or no key_text_reply text, the intent is ignored and
                // no notification changes.
                BaseBundle result = androidx.core.app.RemoteInput.getResultsFromIntent(intent);
                if (result == null) {
                    return;
                }
                
                String keyTextReply = result.getString("key_text_reply");
                
                if (keyTextReply == null) {
                    return;
                }
                // The reply is sent on this receiver's own scope; onReceive does not wait for it
                // to finish.
                BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SendReplyAction(ticketId, keyTextReply, this, null));

                androidx.core.app.NotificationCompat.Builder builder = null;
                if (context != null) {
                    androidx.core.app.NotificationCompat.Builder notificationBuilder2 = new androidx.core.app.NotificationCompat.Builder(context, context.getString(ShakeResources.string.shake_sdk_chat_notifications_channel_id));
                    notificationBuilder2.setSmallIcon(ShakeResources.drawable.shake_sdk_ic_notification_chat_message);
                    notificationBuilder2.setContentTitle(context.getString(ShakeResources.string.shake_sdk_notification_reply_title));
                    notificationBuilder2.setTimeoutAfter(3000L);
                    builder = notificationBuilder2;
                }
                // builder is null only when context is null. In that case no manager is found
                // either, so notify never gets a null builder.
                Object systemService = context != null ? context.getSystemService("notification") : null;
                NotificationManager notificationManager = systemService instanceof NotificationManager ? (NotificationManager) systemService : null;
                if (notificationManager != null) {
                    // Because the tag and id are the same for a ticket, a later call replaces this
                    // notification instead of adding another.
                    notificationManager.notify(context.getString(ShakeResources.string.shake_sdk_chat_notifications_channel_id), ticketId.hashCode(), builder != null ? builder.build() : null);
                }
            }
        }
    }
}
