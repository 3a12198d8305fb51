package com.syvinor.shake.internal;

import android.app.Application;
import android.content.Context;

import com.syvinor.shake.ShakeGlobalReportConfiguration;
import com.syvinor.shake.chat.UnreadChatMessagesListener;

/**
 * Global SDK state: what the host gave at start, the host's report configuration and the flags the
 * screens set while Shake is open. All of it is static and starts empty; the configuration exists
 * before start so the host can fill it first.
 */
public final class ActiveScreenTracker {
    private static Application application;
    private static String apiKey;
    private static final ShakeGlobalReportConfiguration reportConfiguration = new ReportConfigurationListener();
    private static UnreadChatMessagesListener listener;
    private static String openedTicketId;
    private static boolean active;
    private static boolean screenshotRequested;
    private static boolean videoRecordingRequested;
    private static boolean opening;
    private static boolean autoOpenPending;
    private static boolean openRequested;

    public static final ActiveScreenTracker INSTANCE = new ActiveScreenTracker();

    private ActiveScreenTracker() {
    }

    public static final Application getApplication() {
        return application;
    }

    public static final Context getContext() {
        return application;
    }

    public static final void setApplication(Application value) {
        application = value;
    }

    public static final String getApiKey() {
        return apiKey;
    }

    public static final void setApiKey(String value) {
        apiKey = value;
    }

    /**
     * The crash file name takes the first three characters of this, so it is the API key.
     */
    public static final String getValue() {
        return apiKey;
    }

    public static final ShakeGlobalReportConfiguration getReportConfiguration() {
        return reportConfiguration;
    }

    public static final ShakeGlobalReportConfiguration getGlobalReportConfiguration() {
        return reportConfiguration;
    }

    /**
     * The report tags are held by the configuration the host fills.
     */
    public static final ShakeGlobalReportConfiguration getState() {
        return reportConfiguration;
    }

    public static final UnreadChatMessagesListener getListener() {
        return listener;
    }

    public static final void setListener(UnreadChatMessagesListener value) {
        listener = value;
    }

    /**
     * Id of the ticket whose chat screen is showing, null when none is.
     */
    public static final String getOpenedTicketId() {
        return openedTicketId;
    }

    public static final void setOpenedTicketId(String value) {
        openedTicketId = value;
    }

    /**
     * True while a Shake screen is shown.
     */
    public static final boolean isActive() {
        return active;
    }

    public static final void setActive(boolean value) {
        active = value;
    }

    public static final void setShakeOpen(boolean value) {
        active = value;
    }

    /**
     * Set when Shake closed to let the user grab a screenshot or record a video, until the
     * invocation handles it.
     */
    public static final boolean isScreenshotRequested() {
        return screenshotRequested;
    }

    public static final void setScreenshotRequested(boolean value) {
        screenshotRequested = value;
    }

    public static final boolean isVideoRecordingRequested() {
        return videoRecordingRequested;
    }

    public static final void setVideoRecordingRequested(boolean value) {
        videoRecordingRequested = value;
    }

    public static final void setOpening(boolean value) {
        opening = value;
    }

    public static final void setAutoOpenPending(boolean value) {
        autoOpenPending = value;
    }

    public static final void setOpenRequested(boolean value) {
        openRequested = value;
    }
}
