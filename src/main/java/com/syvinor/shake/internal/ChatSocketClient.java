package com.syvinor.shake.internal;

import java.util.List;

/**
 * Owns at most one chat socket, opened at serverUrl + "mobile". serverUrl must therefore end in
 * "/", so "<server>/" becomes "<server>/mobile".
 */
public final class ChatSocketClient {

    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion(X3.e_2 marker) {
            this();
        }

        private Companion() {
        }
    }

    private final FetchTicketsAction chatReconnectListener;
    private final NewMessageListener newMessageListener;
    private A3.u_2 socket;
    private final String serverUrl;

    public ChatSocketClient(String serverUrl2, NewMessageListener newMessageListener2, FetchTicketsAction chatReconnectListener2) {
        X3.h_2.f("serverUrl", serverUrl2);
        X3.h_2.f("newMessageListener", newMessageListener2);
        X3.h_2.f("chatReconnectEventListener", chatReconnectListener2);
        this.serverUrl = serverUrl2;
        this.newMessageListener = newMessageListener2;
        this.chatReconnectListener = chatReconnectListener2;
    }

    public final void connect(String str) {
        X3.h_2.f("userId", str);
        try {
            ShakeLogger.debug("Connecting chat web socket.");
            A3.u_2 current = this.socket;
            // Connecting is skipped when the existing socket's b flag is set. disconnect uses the
            // opposite check.
            if (current != null && current.b) {
                return;
            }
            String apiKey = ActiveScreenTracker.getApiKey();
            A3.a_2 options = new A3.a_2();
            options.n = "app_user_id=" + str;
            List headerValues = G.f_2.C(apiKey);
            options.k = M3.t_2.I(new L3.e_2("X-API-KEY", headerValues));
            options.l = new String[]{"websocket"};
            A3.u_2 created = A3.b_2.a(this.serverUrl + "mobile", options);
            this.socket = created;
            created.c("ticket_chat_added", this.newMessageListener);
            // The reconnect count is reset before the connect listener is attached, so each new
            // socket starts counting from zero.
            this.chatReconnectListener.resetCount();
            B3.c_2 emitter = this.socket;
            if (emitter != null) {
                emitter.c("connect", this.chatReconnectListener);
            }
            A3.u_2 opened = this.socket;
            if (opened != null) {
                J3.b_2.a(new A3.s_2(opened, 0));
            }
            ShakeLogger.debug("Chat web socket connected.");
        } catch (Exception e) {
            ShakeLogger.debug("Failed to connect chat websocket.", e);
        }
    }

    /**
     * With a null socket this still runs and only clears the field.
     */
    public final void disconnect() {
        try {
            A3.u_2 current = this.socket;
            if (current != null && !current.b) {
                return;
            }
            A3.u_2 closing = this.socket;
            if (closing != null) {
                J3.b_2.a(new A3.s_2(closing, 1));
            }
            this.socket = null;
            ShakeLogger.debug("Chat web socket disconnected.");
        } catch (Exception e) {
            ShakeLogger.debug("Failed to disconnect socket server.", e);
        }
    }
}
