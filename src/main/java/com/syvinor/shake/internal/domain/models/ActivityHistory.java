package com.syvinor.shake.internal.domain.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The activity history of a report, split by event type.
 */
public class ActivityHistory implements Serializable {

    @Expose
    @SerializedName("logs")
    private List<LogEvent> logEvents = new ArrayList<>();

    @Expose
    @SerializedName("console_logs")
    private List<ConsoleLogEvent> consoleLogEvents = new ArrayList<>();

    @Expose
    @SerializedName("touches")
    private List<TouchEvent> touchEvents = new ArrayList<>();

    @Expose
    @SerializedName("network_requests")
    private List<NetworkRequest> networkRequests = new ArrayList<>();

    @Expose
    @SerializedName("notifications")
    private List<NotificationEventResource> notificationEvents = new ArrayList<>();

    @Expose
    @SerializedName("view_controller_history")
    private List<ActivityEvent> activityEvents = new ArrayList<>();

    @Expose
    @SerializedName("system_events")
    private List<SystemEvent> systemEvents = new ArrayList<>();

    public List<LogEvent> getLogEvents() {
        return logEvents;
    }

    public List<ConsoleLogEvent> getConsoleLogEvents() {
        return consoleLogEvents;
    }

    public List<TouchEvent> getTouchEvents() {
        return touchEvents;
    }

    public List<NetworkRequest> getNetworkRequests() {
        return networkRequests;
    }

    public List<NotificationEventResource> getNotificationEvents() {
        return notificationEvents;
    }

    public List<ActivityEvent> getActivityEvents() {
        return activityEvents;
    }

    public List<SystemEvent> getSystemEvents() {
        return systemEvents;
    }
}
