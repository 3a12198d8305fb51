/*
 * Tests end-user handling: registering, updating id and metadata, refusing values over the limits,
 * unregistering with its wipe of tickets and chats, and storing the push token. A log sink set
 * before start records each message without its level in a synchronized list, so it can be
 * appended to while the test thread reads it. register waits both for the server to hold the user
 * and for Shake.getUserId to return the server's id, so later calls act on a known user.
 * ticketList and chatMessages read the ticket repository's suspend function and flow by blocking
 * on them from Java.
 */
package com.syvinor.shake;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.syvinor.shake.internal.ServiceLocator;
import com.syvinor.shake.internal.TicketRepository;
import com.syvinor.shake.internal.UserTokenStore;
import com.syvinor.shake.internal.domain.models.ChatMessage;
import com.syvinor.shake.internal.domain.models.Ticket;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.FlowKt;
import server.ShakeServer;

public class UsersTest extends ShakeTestHost {
    private final List<String> log = Collections.synchronizedList(new ArrayList<>());

    @Override
    protected void beforeStart() {
        // Only the message is kept, so the assertions match exact text.
        Shake.setLogSink((level, message) -> log.add(message));
    }

    /** Registers the end user and waits until the server holds it and getUserId() returns its id. */
    private ShakeServer.AppUser register(String endUserId) throws InterruptedException {
        Shake.registerUser(endUserId);
        // Polls the server for up to 10 s for a user with this end-user id; null means it never
        // arrived.
        ShakeServer.AppUser appUser = server.awaitAppUser(u -> endUserId.equals(u.endUserId), 10000);
        assertNotNull("server holds the user", appUser);
        // getUserId returns the id the server assigned, not the end-user id passed in, so this
        // waits for the SDK to store it.
        waitFor(() -> appUser.id.equals(Shake.getUserId()), 10000);
        return appUser;
    }

    private static String repeat(char c, int n) {
        // Builds a string of exact length, such as 257 characters, one past the 256 limit named in
        // the log messages.
        char[] chars = new char[n];
        java.util.Arrays.fill(chars, c);
        return new String(chars);
    }

    @Test
    public void registerStoresTheUserAndTheServerHoldsIt() throws Exception {
        ShakeServer.AppUser appUser = register("alice");
        assertEquals(1, server.getAppUsers().size());
        assertEquals("alice", ServiceLocator.getUserRepository().getUser().getEndUserId());
        assertEquals(appUser.id, Shake.getUserId());
    }

    @Test
    public void updatedIdAndMetadataReachTheServer() throws Exception {
        ShakeServer.AppUser appUser = register("alice");
        Shake.updateUserId("bob");
        Map<String, Object> metadata = new HashMap<>();
        metadata.put("plan", "gold");
        Shake.updateUserMetadata(metadata);
        // Both parts are awaited together because the id and the metadata can reach the server in
        // separate updates.
        ShakeServer.AppUser updated = server.awaitAppUser(u -> "bob".equals(u.endUserId)
                && u.metadata != null && u.metadata.has("plan"), 10000);
        assertNotNull(updated);
        assertEquals(appUser.id, updated.id);
        assertEquals("gold", updated.metadata.get("plan").getAsString());
        // Same server id and a single user: updating changes the existing user rather than adding
        // one.
        assertEquals(1, server.getAppUsers().size());
    }

    @Test
    public void idAndMetadataOverTheLimitsAreRefused() throws Exception {
        register("alice");
        Shake.registerUser(repeat('r', 257));
        Shake.updateUserId(repeat('u', 257));
        Map<String, Object> metadata = new HashMap<>();
        metadata.put("big", repeat('m', 51200));
        Shake.updateUserMetadata(metadata);
        // An empty id is refused with its own message.
        Shake.updateUserId("");
        // Calls run in order: an id of exactly 256 characters is still taken.
        String longest = repeat('k', 256);
        Shake.updateUserId(longest);
        // The calls run in order, so once this 256-character id arrives, all refused calls above
        // have been handled.
        ShakeServer.AppUser updated = server.awaitAppUser(u -> longest.equals(u.endUserId), 10000);
        assertNotNull(updated);
        assertFalse(updated.metadata != null && updated.metadata.has("big"));
        // The refused 257-character registration created no second user.
        assertEquals(1, server.getAppUsers().size());
        assertTrue(log.contains("Cannot register user. Max id length is 256"));
        assertTrue(log.contains("Cannot update user. Max id length is 256"));
        assertTrue(log.contains("Cannot update user. Max metadata size is 51200"));
        assertTrue(log.contains("Cannot update user. Id not provided"));
    }

    @Test
    public void unregisterWipesTheUserItsTicketsAndChats() throws Exception {
        ShakeServer.AppUser appUser = register("alice");
        server.addTicket("t1", appUser.id, "Crash on login");
        server.addSupportMessage("t1", "We are on it");
        TicketRepository tickets = ServiceLocator.getTicketStorage();
        // The cast gives the null argument a static type for the call.
        ServiceLocator.getFetchTicketsUseCase().execute((Object) null);
        waitFor(() -> !ticketList(tickets).isEmpty() && !chatMessages(tickets).isEmpty(), 10000);
        // No ticket fetch still in flight (the chat socket's connect fetches too): one that ends
        // after the wipe would store the old user's tickets again.
        int requests;
        // Repeats while the request count changed during a half-second pause; it ends after 500 ms
        // with no new request.
        do {
            requests = server.getRequests().size();
            Thread.sleep(500);
            idle();
        } while (requests != server.getRequests().size());

        Shake.unregisterUser();
        // The wipe covers the stored user id, the tickets and the chat messages, so all three are
        // awaited.
        waitFor(() -> Shake.getUserId() == null && ticketList(tickets).isEmpty() && chatMessages(tickets).isEmpty(), 10000);
        assertNull(ServiceLocator.getUserRepository().getUser());
        // The log line is awaited on its own, since it can come after the wipe is visible.
        waitFor(() -> log.contains("User unregistered."), 10000);
    }

    @Test
    public void pushTokenIsStoredAndSynced() throws Exception {
        ShakeServer.AppUser appUser = register("alice");
        Shake.updateFirebaseToken("push-token-1");
        // The token reaches the server on the same user, and a new UserTokenStore reads the same
        // token back from the app.
        ShakeServer.AppUser withToken = server.awaitAppUser(u -> "push-token-1".equals(u.token), 10000);
        assertNotNull(withToken);
        assertEquals(appUser.id, withToken.id);
        assertEquals("push-token-1", new UserTokenStore(app).get());
        assertFalse(server.getAppUsers().size() > 1);
    }

    private static List<Ticket> ticketList(TicketRepository tickets) {
        try {
            // Blocks on the suspend getTickets; a null result counts as an empty list.
            List<Ticket> list = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> tickets.getTickets(cont));
            return list == null ? Collections.emptyList() : list;
        } catch (InterruptedException e) {
            // BooleanSupplier cannot throw checked exceptions, so the interruption becomes an
            // AssertionError.
            throw new AssertionError(e);
        }
    }

    private static List<ChatMessage> chatMessages(TicketRepository tickets) {
        try {
            // first takes the flow's first emission, the chat messages held at that moment.
            return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (scope, cont) -> FlowKt.first(tickets.observeChatMessages(), cont));
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
