package com.syvinor.shake.internal;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The app config the server answers (the switches of FeatureFlagProvider and the crash screenshot
 * switch). Until the first sync every feature is on. getInt reads the host's own settings, the
 * int meta-data of its manifest.
 */
public class RemoteConfig {

    @Expose
    @SerializedName("library_disabled")
    private boolean libraryDisabled;

    @Expose
    @SerializedName("locked")
    private boolean locked;

    @Expose
    @SerializedName("crash_reporting_enabled")
    private boolean crashReportingEnabled = true;

    @Expose
    @SerializedName("user_feedback_enabled")
    private boolean userFeedbackEnabled = true;

    @Expose
    @SerializedName("activity_history_enabled")
    private boolean activityHistoryEnabled = true;

    @Expose
    @SerializedName("console_logs_enabled")
    private boolean consoleLogsEnabled = true;

    @Expose
    @SerializedName("prompt_enabled")
    private boolean promptEnabled = true;

    @Expose
    @SerializedName("screen_recording_enabled")
    private boolean screenRecordingEnabled = true;

    @Expose
    @SerializedName("screenshot_send_enabled")
    private boolean screenshotSendEnabled = true;

    /**
     * The int meta-data under key in the host's manifest (a resource id for android:resource), or
     * null when the key is absent.
     */
    public static Integer getInt(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            if (metaData != null && metaData.containsKey(key)) {
                return metaData.getInt(key);
            }
        } catch (PackageManager.NameNotFoundException e) {
            ShakeLogger.debug("Failed to read meta-data " + key, e);
        }
        return null;
    }

    /**
     * Hands the switches to the feature flags.
     */
    public void applyTo(FeatureFlagProvider featureFlagProvider) {
        featureFlagProvider.setLibraryDisabled(libraryDisabled);
        featureFlagProvider.setLocked(locked);
        featureFlagProvider.setCrashReportingEnabled(crashReportingEnabled);
        featureFlagProvider.setUserFeedbackEnabled(userFeedbackEnabled);
        featureFlagProvider.setActivityHistoryEnabled(activityHistoryEnabled);
        featureFlagProvider.setConsoleLogsEnabled(consoleLogsEnabled);
        featureFlagProvider.setPromptEnabled(promptEnabled);
        featureFlagProvider.setScreenRecordingEnabled(screenRecordingEnabled);
    }

    public boolean isScreenshotSendEnabled() {
        return screenshotSendEnabled;
    }
}
