package com.syvinor.shake.internal;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Row of a message the user sent (view type 12). While statusTextRes is set the bubble shows that
 * status instead of its time; a failed message can be sent again through onRetry, which gets the
 * message id.
 */
public final class ChatMessageItem extends ListItem {
    private final String messageId;
    private final String text;
    private final String timestamp;
    private final boolean sent;
    private final boolean failed;
    private final Integer statusTextRes;
    private final boolean firstInGroup;
    private final Function1 onRetry;

    /**
     * Each set bit in mask replaces one argument with its default: 1 messageId (null), 2 text
     * (""), 4 timestamp (""), 8 sent, 16 failed, 64 firstInGroup (false), 32 statusTextRes, 128
     * onRetry (null), 256 id (derived from text and timestamp), 512 tag ("").
     */
    public ChatMessageItem(String messageId, String text, String timestamp, boolean sent, boolean failed, Integer statusTextRes, boolean firstInGroup, Function1 onRetry, int id, String tag, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : messageId, (mask & 2) != 0 ? "" : text, (mask & 4) != 0 ? "" : timestamp, (mask & 8) == 0 && sent, (mask & 16) == 0 && failed, (mask & 32) != 0 ? null : statusTextRes, (mask & 64) == 0 && firstInGroup, (mask & 128) != 0 ? null : onRetry, (mask & 256) != 0 ? (((mask & 2) != 0 ? "" : text) + ((mask & 4) != 0 ? "" : timestamp)).hashCode() + 1 : id, (mask & 512) != 0 ? "" : tag);
    }

    public ChatMessageItem(String messageId, String text, String timestamp, boolean sent, boolean failed, Integer statusTextRes, boolean firstInGroup, Function1 onRetry, int id, String tag) {
        super(id, 12, tag);
        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(timestamp, "timestamp");
        Intrinsics.checkNotNullParameter(tag, "tag");
        this.messageId = messageId;
        this.text = text;
        this.timestamp = timestamp;
        this.sent = sent;
        this.failed = failed;
        this.statusTextRes = statusTextRes;
        this.firstInGroup = firstInGroup;
        this.onRetry = onRetry;
    }

    public final String getMessageId() {
        return messageId;
    }

    public final String getText() {
        return text;
    }

    public final String getTimestamp() {
        return timestamp;
    }

    public final boolean isSent() {
        return sent;
    }

    public final boolean isFailed() {
        return failed;
    }

    public final Integer getStatusTextRes() {
        return statusTextRes;
    }

    public final boolean isFirstInGroup() {
        return firstInGroup;
    }

    public final Function1 getOnRetry() {
        return onRetry;
    }

    public final boolean isChecked() {
        return sent;
    }

    /**
     * Delivery state: 0 sending, 1 sent, 2 failed.
     */
    public final int getState() {
        return failed ? 2 : sent ? 1 : 0;
    }
}
