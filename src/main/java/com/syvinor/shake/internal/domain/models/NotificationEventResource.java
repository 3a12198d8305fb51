/*
 * Activity-history entry built from a NotificationEvent plus a timestamp; its type is always
 * NOTIFICATION.
 */
package com.syvinor.shake.internal.domain.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A notification entry of the activity history.
 */
public class NotificationEventResource extends ActivityHistoryEvent {

    @Expose
    @SerializedName("notification_id")
    private String notificationId;

    @Expose
    @SerializedName("title")
    private String title;

    @Expose
    @SerializedName("description")
    private String description;

    public NotificationEventResource() {
    }

    /**
     * Copies the three strings when the entry is built, so later setter calls on the source event
     * do not change it. A null event throws NullPointerException.
     */
    public NotificationEventResource(NotificationEvent notificationEvent, String timestamp) {
        this.notificationId = notificationEvent.getId();
        this.title = notificationEvent.getTitle();
        this.description = notificationEvent.getDescription();
        setTimestamp(timestamp);
    }

    public String getNotificationId() {
        return notificationId;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public EventType getActivityHistoryEventType() {
        return EventType.NOTIFICATION;
    }

    @Override
    public String format() {
        // Title "Hi" and description "Ready" give "<timestamp> NOTIFICATION Hi: Ready"; a null
        // part prints as null.
        return getTimestamp() + " NOTIFICATION " + title + ": " + description;
    }
}
