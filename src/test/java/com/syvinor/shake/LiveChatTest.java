/*
 * Robolectric tests that drive the SDK's live chat against the test server from ShakeTestHost.
 * Each test registers a user, adds tickets and support messages on the server side, then polls
 * with waitFor for the visible effect: text in an open chat, a posted notification, a started
 * activity, a listener value or a server request. Notifications are looked up with the chat
 * channel id string as tag and the ticket id's hashCode as id, so awaitNotification, notifications
 * and tag must match how the SDK posts them.
 */
package com.syvinor.shake;

import static com.syvinor.shake.ChatTest.chatView;
import static com.syvinor.shake.ChatTest.findText;
import static com.syvinor.shake.ChatTest.open;
import static com.syvinor.shake.ChatTest.register;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.RemoteInput;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.syvinor.shake.ui.ChatLauncherActivity;
import com.syvinor.shake.ui.ShakeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import server.ShakeServer;

/** Area 12: the chat socket, chat notifications (reply, tap), the unread count and the foreground sync. */
public class LiveChatTest extends ShakeTestHost {

    /**
     * A thread-safe list, so the unread listener can append from any thread while waitFor reads it
     * on the test thread.
     */
    private final List<Integer> unreadCounts = new CopyOnWriteArrayList<>();

    @Test
    public void aPushedMessageIsShownInTheOpenChatWithoutANotification() throws Exception {
        String userId = registerWithSocket();
        server.addTicket("live1", userId, "Crash on login");
        ShakeActivity activity = open(3, "live1");
        // Waiting for the ticket title means the chat is already loaded, so the pushed message
        // arrives while it is open.
        waitFor(() -> findText(chatView(activity), "Crash on login") != null, 10000);

        server.addSupportMessage("live1", "Which phone do you use?");

        waitFor(() -> findText(chatView(activity), "Which phone do you use?") != null, 10000);
        // Only checked after the message is visible, so the SDK has already handled the push.
        assertNull(notifications().getNotification(tag(), "live1".hashCode()));
    }

    @Test
    public void aPushedMessageOfAClosedTicketPostsAChatNotification() throws Exception {
        String userId = registerWithSocket();
        server.addTicket("live2", userId, "Crash on login");

        // No chat screen is opened here, so the SDK has nowhere to show the push except a
        // notification.
        server.addSupportMessage("live2", "Which phone do you use?");

        Notification notification = awaitNotification("live2");
        // The conversation title and messages are read from the messaging-style extras of the
        // posted notification.
        assertEquals("Crash on login", notification.extras.getCharSequence(Notification.EXTRA_CONVERSATION_TITLE).toString());
        assertTrue(notification.extras.getParcelableArray(Notification.EXTRA_MESSAGES).length > 0);
    }

    @Test
    public void replyingFromTheNotificationSendsTheReply() throws Exception {
        String userId = registerWithSocket();
        server.addTicket("live3", userId, "Crash on login");
        server.addSupportMessage("live3", "Which phone do you use?");
        // The first action is taken as the reply action; its RemoteInputs supply the result key
        // used below.
        Notification.Action reply = awaitNotification("live3").actions[0];
        // A newer ticket's notification comes after; the reply is to the older one.
        server.addTicket("live3b", userId, "Sync stuck");
        server.addSupportMessage("live3b", "Which version?");
        // Waiting ensures the newer notification is posted before the reply to the older one is
        // sent.
        awaitNotification("live3b");

        // The system fills the reply action's intent with the typed text and hands it to a new
        // instance of the manifest receiver it names (Robolectric's own instance predates start).
        Intent typed = new Intent();
        Bundle results = new Bundle();
        // addResultsToIntent copies only results stored under the action's RemoteInput result
        // keys, so this key must equal that key or no text reaches the receiver.
        results.putCharSequence("key_text_reply", "It is a Pixel 7");
        RemoteInput.addResultsToIntent(reply.getRemoteInputs(), typed, results);
        // The wrapped intent is copied so fillIn does not change the PendingIntent's saved intent.
        Intent broadcast = new Intent(shadowOf(reply.actionIntent).getSavedIntent());
        // With flags 0, fillIn only sets fields still empty in broadcast, which brings in the
        // remote-input results added to typed.
        broadcast.fillIn(typed, 0);
        // The manifest must declare a receiver that resolves this intent, or the system could
        // never deliver the reply.
        assertFalse(app.getPackageManager().queryBroadcastReceivers(broadcast, 0).isEmpty());
        ((BroadcastReceiver) Class.forName(broadcast.getComponent().getClassName()).getConstructor().newInstance()).onReceive(app, broadcast);

        // Two messages are awaited: the support message and the reply, which is the last one.
        List<ShakeServer.Message> messages = server.awaitMessages("live3", 2, 10000);
        assertEquals("It is a Pixel 7", messages.get(messages.size() - 1).text);
        assertEquals(userId, messages.get(messages.size() - 1).userId);
        // After the reply, the older ticket's notification is posted again with the reply title
        // string.
        assertEquals(app.getString(ShakeResources.string.shake_sdk_notification_reply_title),
                awaitNotification("live3").extras.getCharSequence(Notification.EXTRA_TITLE).toString());
    }

    @Test
    public void tappingTheNotificationOpensThatTicketsChat() throws Exception {
        String userId = registerWithSocket();
        server.addTicket("live4", userId, "Crash on login");
        server.addSupportMessage("live4", "Which phone do you use?");
        Intent tap = shadowOf(awaitNotification("live4").contentIntent).getSavedIntent();

        // Only create runs, so any activity start seen below comes from the launcher's create
        // step.
        Activity launcher = Robolectric.buildActivity(ChatLauncherActivity.class, tap).create().get();

        // The start is polled for because it may happen after create returns.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null, 10000);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(ShakeActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(3, started.getIntExtra("shakeScreen", 0));
        assertEquals("live4", started.getStringExtra("ticketId"));
        // The launcher finishes itself once it has forwarded the ticket to ShakeActivity.
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void theHostsListenerHearsTheUnreadCount() throws Exception {
        // Set before registering, so the count from the first pushed message is heard.
        Shake.setUnreadChatMessagesListener(unreadCounts::add);
        String userId = registerWithSocket();
        server.addTicket("live5", userId, "Crash on login");

        server.addSupportMessage("live5", "Which phone do you use?");
        // contains is used, not the last value, because other counts may be reported around the 1.
        waitFor(() -> unreadCounts.contains(1), 10000);

        // Opening the chat reads the message.
        open(3, "live5");
        // The list is not empty here, since the previous wait saw a 1 in it.
        waitFor(() -> unreadCounts.get(unreadCounts.size() - 1) == 0, 10000);
    }

    @Test
    public void comingToTheForegroundSyncsTheTickets() throws Exception {
        // Plain register, without waiting for the socket: the message must reach the device
        // through the ticket sync.
        String userId = register("chat-user");
        server.addTicket("live6", userId, "Crash on login");
        server.addSupportMessage("live6", "Which phone do you use?");
        // Baseline: no ticket fetch has been made before the lifecycle events.
        assertFalse(server.getRequests().contains("GET /tickets"));

        // The process lifecycle's own events (its activity count outlives each test's app here).
        LifecycleRegistry process = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        // LifecycleRegistry notifies observers only on a state change, so stepping down with
        // ON_STOP is needed for ON_START to reach them again.
        process.handleLifecycleEvent(Lifecycle.Event.ON_START);
        waitFor(() -> server.getRequests().contains("GET /tickets"), 10000);

        // The synced message is in the store: the chat shows it with the server refusing.
        server.setRefusing(true);
        ShakeActivity activity = open(3, "live6");
        waitFor(() -> findText(chatView(activity), "Which phone do you use?") != null, 10000);
    }

    // A registered user whose chat socket the server sees.
    private String registerWithSocket() throws InterruptedException {
        String userId = register("chat-user");
        // Comparing with a one-element list checks that exactly this user, and no other, is
        // connected to the chat socket.
        assertEquals(List.of(userId), server.getChat().awaitUsers(1, 10000));
        return userId;
    }

    private Notification awaitNotification(String ticketId) throws InterruptedException {
        // The second lookup below returns the notification the wait has just seen.
        waitFor(() -> notifications().getNotification(tag(), ticketId.hashCode()) != null, 10000);
        return notifications().getNotification(tag(), ticketId.hashCode());
    }

    private ShadowNotificationManager notifications() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    private String tag() {
        // The chat notification channel id doubles as the notification tag.
        return app.getString(ShakeResources.string.shake_sdk_chat_notifications_channel_id);
    }
}
