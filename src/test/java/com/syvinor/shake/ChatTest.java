/*
 * Robolectric tests that drive ShakeActivity against a ShakeServer test instance. Each test
 * registers a user, puts tickets and messages on the server, and opens the activity with a screen
 * number and a ticket id. It then polls the view tree with waitFor until the expected text or
 * state appears, with a 10-second limit each time. The helpers find views by exact text, find the
 * chat fragment by its tag, and measure horizontal spans in the window.
 */
package com.syvinor.shake;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.syvinor.shake.internal.ChatFragment;
import com.syvinor.shake.ui.ShakeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import server.ShakeServer;

/** Area 11: the user's tickets, a ticket's chat, sending in it, and a new chat opening a ticket. */
public class ChatTest extends ShakeTestHost {

    @Test
    public void homeListsTheServersTicketsAndARowOpensItsChatWithTheUnreadBadge() throws Exception {
        String userId = register("chat-user");
        server.addTicket("t1", userId, "Crash on login");
        server.addTicket("t2", userId, "Wrong colours");
        server.addSupportMessage("t1", "We are on it");

        ShakeActivity activity = open(0, "");
        // The titles can arrive after the activity is set up, which is why this polls instead of
        // checking once.
        waitFor(() -> findText(root(activity), "Crash on login") != null && findText(root(activity), "Wrong colours") != null, 10000);

        ((View) findText(root(activity), "Wrong colours").getParent()).performClick();
        idle();
        waitFor(() -> findText(chatView(activity), "Wrong colours") != null, 10000);
        // t1 holds an unread support message: the chat of t2 shows the badge of other unread tickets.
        waitFor(() -> chatView(activity).findViewById(ShakeResources.id.shake_sdk_toolbar_badge).getVisibility() == View.VISIBLE, 10000);
    }

    @Test
    public void aHomeRowShowsItsTicketsNewTitle() throws Exception {
        String userId = register("chat-user");
        server.addTicket("t1", userId, "CSV export cuts rows");
        // t2 starts with an empty title, so only t1's row is waited for.
        server.addTicket("t2", userId, "");
        ShakeActivity activity = open(0, "");
        waitFor(() -> findText(root(activity), "CSV export cuts rows") != null, 10000);

        // The titles change only on the server; the check below passes only after the SDK fetches
        // them again.
        server.getTicket("t1").title = "CSV export cuts rows after 1000";
        server.getTicket("t2").title = "Login loop";
        // Support writes to both: the SDK fetches the tickets with new activity.
        server.addSupportMessage("t1", "Fixed in the next release");
        server.addSupportMessage("t2", "Which screen loops?");
        waitFor(() -> findText(root(activity), "CSV export cuts rows after 1000") != null && findText(root(activity), "Login loop") != null, 10000);
    }

    @Test
    public void aTicketsChatShowsItsMessages() throws Exception {
        String userId = register("chat-user");
        server.addTicket("t1", userId, "Crash on login");
        server.addSupportMessage("t1", "Which phone do you use?");

        ShakeActivity activity = open(3, "t1");
        waitFor(() -> findText(chatView(activity), "Which phone do you use?") != null, 10000);
        // The ticket title is also shown in the chat; it is checked once the message has loaded.
        assertNotNull(findText(chatView(activity), "Crash on login"));
    }

    @Test
    public void aLongTitleStaysOnOneLineBetweenTheNavigationIconAndClose() throws Exception {
        String userId = register("chat-user");
        // Robolectric's legacy graphics measure a character as one pixel: this title is wider than the toolbar.
        String longTitle = "My invoices page has been blank since Monday, ".repeat(8);
        server.addTicket("t1", userId, longTitle);
        server.addTicket("t2", userId, "Sync stuck at 99%");

        ShakeActivity activity = open(3, "t1");
        TextView title = toolbarTitle(activity, longTitle);
        // A single line with an end ellipsis keeps the long title from wrapping.
        assertEquals(1, title.getMaxLines());
        assertEquals(TextUtils.TruncateAt.END, title.getEllipsize());
        ViewGroup toolbar = chatView(activity).findViewById(ShakeResources.id.shake_sdk_toolbar);
        View navigation = null;
        // The last ImageButton among the toolbar's direct children is taken as the navigation
        // icon.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            navigation = toolbar.getChildAt(i) instanceof ImageButton ? toolbar.getChildAt(i) : navigation;
        }
        // The title must start at or after the icon's right edge and end at or before the Close
        // button's left edge.
        assertTrue(span(title)[0] >= span(navigation)[1] && span(title)[1] <= span(findText(toolbar, "Close"))[0]);

        int[] shortTitle = span(toolbarTitle(open(3, "t2"), "Sync stuck at 99%"));
        // The short title is centred: its midpoint must be within 1px of half the toolbar's right
        // edge, which is the toolbar's centre when the toolbar starts at x 0.
        assertEquals(span(toolbar)[1] / 2, (shortTitle[0] + shortTitle[1]) / 2, 1);
    }

    @Test
    public void aSentMessageIsUploadedAndShownSent() throws Exception {
        String userId = register("chat-user");
        server.addTicket("t1", userId, "Crash on login");
        ShakeActivity activity = open(3, "t1");
        waitFor(() -> findText(chatView(activity), "Crash on login") != null, 10000);

        send(chatView(activity), "It is a Pixel 7");

        // Waits up to 10 s for a message on t1, then checks the first message's text and sender.
        List<ShakeServer.Message> messages = server.awaitMessages("t1", 1, 10000);
        assertEquals("It is a Pixel 7", messages.get(0).text);
        assertEquals(userId, messages.get(0).userId);
        // The time view showing in the bubble is the sign that the message was sent.
        waitFor(() -> bubbleShows(chatView(activity), "It is a Pixel 7", ShakeResources.id.shake_sdk_chat_bubble_sender_time), 10000);
    }

    @Test
    public void aMessageTheServerRefusesIsShownFailed() throws Exception {
        String userId = register("chat-user");
        server.addTicket("t1", userId, "Crash on login");
        ShakeActivity activity = open(3, "t1");
        waitFor(() -> findText(chatView(activity), "Crash on login") != null, 10000);

        // From here on the server refuses, so the send below fails and the bubble shows its error
        // icon.
        server.setRefusing(true);
        send(chatView(activity), "It is a Pixel 7");

        waitFor(() -> bubbleShows(chatView(activity), "It is a Pixel 7", ShakeResources.id.shake_sdk_chat_bubble_sender_error_icon), 10000);
    }

    @Test
    public void aNewChatsFirstMessageOpensATicketAndItsChat() throws Exception {
        String userId = register("chat-user");
        ShakeActivity activity = open(99, "");

        send(root(activity), "Hello, anyone there?");

        // The first message files a report on the server, and the report's id is used to look up
        // the new ticket.
        ShakeServer.Ticket ticket = server.getTicket(server.awaitReports(1, 10000).get(0).id);
        assertEquals(userId, ticket.owner);
        assertEquals("Hello, anyone there?", server.awaitMessages(ticket.id, 1, 10000).get(0).text);
        waitFor(() -> chatView(activity) != null && findText(chatView(activity), "Hello, anyone there?") != null, 10000);
        // The chat fragment is looked up under tag "e0" and must carry the new ticket's id in its
        // arguments.
        ChatFragment chat = (ChatFragment) activity.getSupportFragmentManager().findFragmentByTag("e0");
        assertEquals(ticket.id, chat.getArguments().getString("ticketId"));
    }

    // A registered user: the server gives it its app user id.
    static String register(String endUserId) throws InterruptedException {
        // Returns Shake's user id, not endUserId.
        Shake.registerUser(endUserId);
        waitFor(() -> Shake.getUserId() != null, 10000);
        return Shake.getUserId();
    }

    static ShakeActivity open(int screen, String ticketId) {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), ShakeActivity.class);
        intent.putExtra("shakeScreen", screen);
        intent.putExtra("ticketId", ticketId);
        // setup() takes the activity through create, start, resume and visible; idle then runs the
        // pending main-looper work.
        ShakeActivity activity = Robolectric.buildActivity(ShakeActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    private static void send(View root, String text) {
        ((EditText) root.findViewById(ShakeResources.id.shake_sdk_send_message_input)).setText(text);
        idle();
        root.findViewById(ShakeResources.id.shake_sdk_send_message_button).performClick();
        idle();
    }

    private static View root(ShakeActivity activity) {
        // Searches start from the activity's content view, not from a single fragment's view.
        return activity.findViewById(android.R.id.content);
    }

    private static TextView toolbarTitle(ShakeActivity activity, String text) throws InterruptedException {
        waitFor(() -> chatView(activity) != null && findText(chatView(activity), text) != null, 10000);
        return findText(chatView(activity), text);
    }

    // A view's left and right in the window.
    private static int[] span(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Left is the window x, and right adds the width: at x 48 with width 200 this gives {48,
        // 248}.
        return new int[] {at[0], at[0] + view.getWidth()};
    }

    static View chatView(ShakeActivity activity) {
        // Returns null when no fragment has tag "e0" yet or its view has not been created, which
        // lets waitFor keep polling.
        ChatFragment chat = (ChatFragment) activity.getSupportFragmentManager().findFragmentByTag("e0");
        return chat != null ? chat.getView() : null;
    }

    // The sender bubble of text shows the view id (time when sent, error icon when failed).
    private static boolean bubbleShows(View root, String text, int id) {
        TextView message = findText(root, text);
        if (message == null || !(message.getParent() instanceof View)) {
            return false;
        }
        View bubble = (View) message.getParent();
        // Climbs from the text's parent until an ancestor contains the id; the first such ancestor
        // is treated as the bubble.
        while (bubble.findViewById(id) == null && bubble.getParent() instanceof View) {
            bubble = (View) bubble.getParent();
        }
        // The view must exist and be VISIBLE; GONE or INVISIBLE counts as not showing that state.
        return bubble.findViewById(id) != null && bubble.findViewById(id).getVisibility() == View.VISIBLE;
    }

    static TextView findText(View view, String text) {
        if (view == null) {
            return null;
        }
        // EditText is skipped so that text typed into the input is not mistaken for a shown
        // message. contentEquals compares only the characters.
        if (view instanceof TextView && !(view instanceof EditText) && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            // Searches depth-first through the children in order, and the first match is returned.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
