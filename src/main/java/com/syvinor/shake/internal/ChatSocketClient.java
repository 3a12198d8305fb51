/*
 * Opens and closes one Socket.IO connection for a user's ticket chat. connect builds a
 * websocket-only socket for the server's mobile endpoint. It sends the user id as a query
 * parameter and the API key as a header, registers the new-message listener for ticket_chat_added
 * and the reconnect listener for connect, and then opens the socket. disconnect closes the socket
 * and clears the field. Both methods share the single socket field and catch and log every
 * exception, so neither reports a failure to its caller.
 */
package com.syvinor.shake.internal;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class ChatSocketClient {

    private final ChatReconnectListener chatReconnectListener;
    private final FetchTicketsAction newMessageListener;
    /**
     * Null until connect runs and again after disconnect; a later connect replaces it with a newly
     * built socket.
     */
    private io.socket.client.Socket socket;
    private final String serverUrl;

    public ChatSocketClient(String serverUrl, FetchTicketsAction newMessageListener, ChatReconnectListener chatReconnectListener) {
        Intrinsics.checkNotNullParameter(serverUrl, "serverUrl");
        Intrinsics.checkNotNullParameter(newMessageListener, "newMessageListener");
        Intrinsics.checkNotNullParameter(chatReconnectListener, "chatReconnectEventListener");
        this.serverUrl = serverUrl;
        this.newMessageListener = newMessageListener;
        this.chatReconnectListener = chatReconnectListener;
    }

    public final void connect(String userId) {
        Intrinsics.checkNotNullParameter(userId, "userId");
        try {
            ShakeLogger.debug("Connecting chat web socket.");
            io.socket.client.Socket current = this.socket;
            // Connecting is skipped when the existing socket is connected. disconnect uses the
            // opposite check.
            if (current != null && current.connected()) {
                return;
            }
            // The key is read on every connect call, so each new socket carries whatever key is
            // current at that moment.
            String apiKey = ActiveScreenTracker.getApiKey();
            io.socket.client.IO.Options options = new io.socket.client.IO.Options();
            options.query = "app_user_id=" + userId;
            List headerValues = java.util.Collections.singletonList(apiKey);
            options.extraHeaders = java.util.Collections.singletonMap("X-API-KEY", headerValues);
            // Only the websocket transport is allowed, so the client never falls back to HTTP
            // long-polling.
            options.transports = new String[]{"websocket"};
            // The path is appended with no separator, so serverUrl must end in a slash for the
            // result to end in "/mobile".
            io.socket.client.Socket created = io.socket.client.IO.socket(this.serverUrl + "mobile", options);
            this.socket = created;
            created.on("ticket_chat_added", this.newMessageListener);
            // The count is reset and both handlers are attached before connect() is called, so the
            // first connect event already reaches the reconnect listener.
            this.chatReconnectListener.resetCount();
            io.socket.emitter.Emitter emitter = this.socket;
            if (emitter != null) {
                emitter.on("connect", this.chatReconnectListener);
            }
            io.socket.client.Socket opened = this.socket;
            if (opened != null) {
                opened.connect();
            }
            ShakeLogger.debug("Chat web socket connected.");
        } catch (Exception e) {
            ShakeLogger.debug("Failed to connect chat websocket.", e);
        }
    }

    public final void disconnect() {
        try {
            io.socket.client.Socket current = this.socket;
            // A socket that exists but is not connected makes the method return here and stay in
            // the field. With no socket at all, the code falls through, clears the already-null
            // field and still logs.
            if (current != null && !current.connected()) {
                return;
            }
            io.socket.client.Socket closing = this.socket;
            if (closing != null) {
                closing.disconnect();
            }
            this.socket = null;
            ShakeLogger.debug("Chat web socket disconnected.");
        } catch (Exception e) {
            ShakeLogger.debug("Failed to disconnect socket server.", e);
        }
    }
}
