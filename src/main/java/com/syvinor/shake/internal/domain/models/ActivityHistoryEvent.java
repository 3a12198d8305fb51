package com.syvinor.shake.internal.domain.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One entry of the activity history. Entries are ordered by their timestamp text, which is always
 * written by DateUtils in one UTC pattern, so text order is time order.
 */
public abstract class ActivityHistoryEvent implements Comparable<ActivityHistoryEvent>, Serializable {

    public enum EventType {
        LOG, CONSOLE_LOG, TOUCH, NETWORK_REQUEST, NOTIFICATION, VIEW_CONTROLLER_HISTORY, SYSTEM
    }

    @Expose
    @SerializedName("timestamp")
    private String timestamp = "";

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public abstract EventType getActivityHistoryEventType();

    /**
     * One line of the exported activity log.
     */
    public abstract String format();

    @Override
    public int compareTo(ActivityHistoryEvent other) {
        String mine = timestamp != null ? timestamp : "";
        String theirs = other.timestamp != null ? other.timestamp : "";
        return mine.compareTo(theirs);
    }
}
