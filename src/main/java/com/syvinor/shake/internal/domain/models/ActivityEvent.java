package com.syvinor.shake.internal.domain.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A screen change: the activity class and the lifecycle state it entered.
 */
public class ActivityEvent extends ActivityHistoryEvent {

    @Expose
    @SerializedName("class_name")
    private String className;

    @Expose
    @SerializedName("state")
    private String state;

    public ActivityEvent() {
    }

    public ActivityEvent(String className, String state, String timestamp) {
        this.className = className;
        this.state = state;
        setTimestamp(timestamp);
    }

    public String getClassName() {
        return className;
    }

    public String getState() {
        return state;
    }

    @Override
    public EventType getActivityHistoryEventType() {
        return EventType.VIEW_CONTROLLER_HISTORY;
    }

    @Override
    public String format() {
        return getTimestamp() + " SCREEN " + className + " " + state;
    }
}
