package com.syvinor.shake.internal.data.db.models;

/**
 * A stored ticket. lastActivity is the time of its latest message; status is set while a message is being sent.
 */
public final class DbTicket {
    private String id;
    private String title;
    private String type;
    private String time;
    private String screenshot;
    private String lastActivity;
    private int syncedRead;
    private String status;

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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getScreenshot() {
        return screenshot;
    }

    public void setScreenshot(String screenshot) {
        this.screenshot = screenshot;
    }

    public String getLastActivity() {
        return lastActivity;
    }

    public void setLastActivity(String lastActivity) {
        this.lastActivity = lastActivity;
    }

    public int getSyncedRead() {
        return syncedRead;
    }

    public void setSyncedRead(int syncedRead) {
        this.syncedRead = syncedRead;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
