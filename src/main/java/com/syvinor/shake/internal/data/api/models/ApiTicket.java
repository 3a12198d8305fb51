package com.syvinor.shake.internal.data.api.models;

import java.util.List;

/**
 * A ticket as the server sends it. time and the messages' created values use DateUtils' format.
 */
public final class ApiTicket {
    private String id;
    private String title;
    private String type;
    private String time;
    private String screenshot;
    private List<ApiChatMessage> messages;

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

    public List<ApiChatMessage> getMessages() {
        return messages;
    }

    public void setMessages(List<ApiChatMessage> messages) {
        this.messages = messages;
    }
}
