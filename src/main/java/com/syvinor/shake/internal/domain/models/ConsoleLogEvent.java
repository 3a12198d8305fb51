/*
 * Activity-history event for one console line; its type is always CONSOLE_LOG. format() joins the
 * inherited timestamp, the word CONSOLE and the message, so timestamp T and message "boot" give "T
 * CONSOLE boot".
 */
package com.syvinor.shake.internal.domain.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One logcat entry.
 */
public class ConsoleLogEvent extends ActivityHistoryEvent {

    @Expose
    @SerializedName("message")
    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public EventType getActivityHistoryEventType() {
        return EventType.CONSOLE_LOG;
    }

    @Override
    public String format() {
        // A null message appears as the text null, as Java string concatenation does.
        return getTimestamp() + " CONSOLE " + message;
    }
}
