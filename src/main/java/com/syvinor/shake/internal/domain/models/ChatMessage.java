/*
 * Mutable bean for one chat message of a ticket: string ids, body, sender and timestamp, plus
 * three independent flags. It carries no Gson annotations and does not implement Serializable.
 */
package com.syvinor.shake.internal.domain.models;

/**
 * A chat message of a ticket. synced: the server holds it; failed: its upload failed.
 */
public final class ChatMessage {
    private String id;
    private String ticketId;
    private String body;
    private String senderId;
    /**
     * Kept as a plain string; this class neither parses nor orders it.
     */
    private String timestamp;
    /**
     * All three flags start false, so a new message counts as unsynced, not failed and unread
     * until a setter changes it. Nothing here stops synced and failed from both being true.
     */
    private boolean synced;
    private boolean failed;
    private boolean read;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTicketId() {
        return ticketId;
    }

    public void setTicketId(String ticketId) {
        this.ticketId = ticketId;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getSenderId() {
        return senderId;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public boolean isSynced() {
        return synced;
    }

    public void setSynced(boolean synced) {
        this.synced = synced;
    }

    public boolean isFailed() {
        return failed;
    }

    public void setFailed(boolean failed) {
        this.failed = failed;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }
}
