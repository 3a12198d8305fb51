package com.syvinor.shake.internal;

import com.syvinor.shake.ShakeGlobalReportConfiguration;

/**
 * Answers which SDK features are on. The app config sets the switches; the rest follows the
 * host's configuration and the state of the Shake screens.
 */
public final class FeatureFlagProvider {
    private boolean locked;
    private boolean libraryDisabled;
    private boolean crashReportingEnabled = true;
    private boolean userFeedbackEnabled = true;
    private boolean activityHistoryEnabled = true;
    private boolean consoleLogsEnabled = true;
    private boolean promptEnabled = true;
    private boolean screenRecordingEnabled = true;

    /**
     * Shake runs unless the app config disables the library.
     */
    public final boolean isShakeEnabled() {
        return !libraryDisabled;
    }

    public final boolean isEnabled() {
        return !libraryDisabled;
    }

    public final boolean isLocked() {
        return locked;
    }

    public final void setLocked(boolean locked) {
        this.locked = locked;
    }

    public final boolean isLibraryDisabled() {
        return libraryDisabled;
    }

    public final void setLibraryDisabled(boolean libraryDisabled) {
        this.libraryDisabled = libraryDisabled;
    }

    public final boolean isCrashReportingEnabled() {
        return crashReportingEnabled;
    }

    public final void setCrashReportingEnabled(boolean crashReportingEnabled) {
        this.crashReportingEnabled = crashReportingEnabled;
    }

    public final boolean isUserFeedbackEnabled() {
        return userFeedbackEnabled;
    }

    public final void setUserFeedbackEnabled(boolean userFeedbackEnabled) {
        this.userFeedbackEnabled = userFeedbackEnabled;
    }

    public final boolean isActivityHistoryEnabled() {
        return activityHistoryEnabled;
    }

    public final void setActivityHistoryEnabled(boolean activityHistoryEnabled) {
        this.activityHistoryEnabled = activityHistoryEnabled;
    }

    public final boolean isConsoleLogsEnabled() {
        return consoleLogsEnabled;
    }

    public final void setConsoleLogsEnabled(boolean consoleLogsEnabled) {
        this.consoleLogsEnabled = consoleLogsEnabled;
    }

    public final boolean isPromptEnabled() {
        return promptEnabled;
    }

    public final void setPromptEnabled(boolean promptEnabled) {
        this.promptEnabled = promptEnabled;
    }

    public final boolean isScreenRecordingEnabled() {
        return screenRecordingEnabled;
    }

    public final void setScreenRecordingEnabled(boolean screenRecordingEnabled) {
        this.screenRecordingEnabled = screenRecordingEnabled;
    }

    public final boolean isAutoRecordingEnabled() {
        ShakeGlobalReportConfiguration configuration = ActiveScreenTracker.getReportConfiguration();
        return configuration != null && configuration.isAutoVideoRecording();
    }

    /**
     * In-app video for the chat: the user asked for a recording from the Shake screens.
     */
    public final boolean isChatVideoEnabled() {
        return ActiveScreenTracker.isVideoRecordingRequested();
    }

    /**
     * A Shake screen is shown.
     */
    public final boolean isScreenOpen() {
        return ActiveScreenTracker.isActive();
    }

    /**
     * Shake closed only to let the user grab a screenshot or record a video for the report.
     */
    public final boolean isReportScreenOpen() {
        return isReportingInProgress() || isRecordingInProgress();
    }

    public final boolean isReportingInProgress() {
        return ActiveScreenTracker.isScreenshotRequested();
    }

    public final boolean isRecordingInProgress() {
        return ActiveScreenTracker.isVideoRecordingRequested();
    }

    /**
     * No recording restarts while a Shake screen is shown.
     */
    public final boolean isRecordingBlocked() {
        return ActiveScreenTracker.isActive();
    }
}
