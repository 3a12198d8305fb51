/*
 * Holds a timestamped event with one free-text description; Gson reads and writes the description
 * under the name "description", and format() turns the event into a single log line.
 */
package com.syvinor.shake.internal.domain.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * An app or system event, such as the app going to the background.
 */
public class SystemEvent extends ActivityHistoryEvent {

    @Expose
    @SerializedName("description")
    private String description;

    /**
     * Leaves description null, so format() then prints "null" after the SYSTEM tag.
     */
    public SystemEvent() {
    }

    public SystemEvent(String description, String timestamp) {
        this.description = description;
        setTimestamp(timestamp);
    }

    public String getDescription() {
        return description;
    }

    @Override
    public EventType getActivityHistoryEventType() {
        return EventType.SYSTEM;
    }

    @Override
    public String format() {
        // A timestamp "t" and a description "app paused" give "t SYSTEM app paused".
        return getTimestamp() + " SYSTEM " + description;
    }
}
