/*
 * Activity-history event for a host log line with a free-form level string and a message; its type
 * is always LOG.
 */
package com.syvinor.shake.internal.domain.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A custom log line written by the host.
 */
public class LogEvent extends ActivityHistoryEvent {

    @Expose
    @SerializedName("level")
    private String level;

    @Expose
    @SerializedName("message")
    private String message;

    /**
     * Leaves level, message and timestamp null. Gson can call this no-argument constructor when it
     * reads the event back from JSON.
     */
    public LogEvent() {
    }

    public LogEvent(String level, String message, String timestamp) {
        this.level = level;
        this.message = message;
        setTimestamp(timestamp);
    }

    public String getLevel() {
        return level;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public EventType getActivityHistoryEventType() {
        return EventType.LOG;
    }

    @Override
    public String format() {
        // Joins timestamp, LOG, level, a colon and the message: level "warn" and message "x" give
        // "<timestamp> LOG warn: x".
        return getTimestamp() + " LOG " + level + ": " + message;
    }
}
