package com.syvinor.shake.internal.domain.models;

import java.io.Serializable;

/**
 * A notification as the host hands it to the SDK. It passes the host filter and the redactor
 * before it becomes a NotificationEventResource in the activity history.
 */
public class NotificationEvent implements Serializable {

    private String id;
    private String title;
    private String description;

    public NotificationEvent() {
    }

    public NotificationEvent(String id, String title, String description) {
        this.id = id;
        this.title = title;
        this.description = description;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
