package com.syvinor.shake.internal;

import android.app.Activity;
import android.app.Application;
import android.view.View;

import com.syvinor.shake.internal.helpers.BackgroundObserver;

/**
 * On activity resume, starts auto recording or asks for recording permission. Stops any recording
 * whenever the app's background state changes.
 */
public final class ScreenRecordingTrigger extends ActivityLifecycleTracker implements BackgroundListener {
    private final Application application;
    private final ScreenRecordingManager recordingManager;
    private final FeatureFlagProvider featureFlags;
    /**
     * awaitingFirstLayout stays true until the first layout after start. wasRecording records
     * whether recording was running when the app went to background.
     */
    private boolean awaitingFirstLayout;
    private boolean wasRecording;
    private final BackgroundObserver backgroundObserver;

    public ScreenRecordingTrigger(Application application, ScreenRecordingManager screenRecordingManager,
                                  FeatureFlagProvider featureFlagProvider, BackgroundObserver backgroundObserver) {
        super();
        this.application = application;
        this.recordingManager = screenRecordingManager;
        this.featureFlags = featureFlagProvider;
        this.backgroundObserver = backgroundObserver;
        this.awaitingFirstLayout = true;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        super.onActivityResumed(activity);
        // Does nothing while already recording or when screen recording is disabled.
        if (ScreenStateUtils.isScreenActive(activity)) {
            if (featureFlags.isScreenRecordingEnabled() && !recordingManager.isRecording()) {
                View contentView = activity.findViewById(android.R.id.content);
                if (contentView == null) {
                    return;
                }

                ViewTreeObserverUtils.observe(contentView, new ViewTreeObserverUtils.ViewTreeListener() {
                    @Override
                    public void onReady() {
                        // first layout after start
                        if (awaitingFirstLayout) {
                            recordingManager.startAutoRecordingIfEnabled();
                            // Cleared after the first attempt, so later layouts act only after a
                            // return from background.
                            awaitingFirstLayout = false;

                            // for example when opening settings and returning back after some time
                        } else if (wasRecording && !featureFlags.isChatVideoEnabled() && !featureFlags.isRecordingBlocked()) {
                            recordingManager.startAutoRecordingIfEnabled();
                            // Clearing the flag limits each trip to background to at most one
                            // restart.
                            wasRecording = false;
                            // when video in chat is enabled
                        } else if (wasRecording && featureFlags.isChatVideoEnabled() && !featureFlags.isRecordingBlocked()) {
                            recordingManager.requestPermissionIfEnabled();
                            wasRecording = false;
                        }
                    }

                    @Override
                    public void onReset() {
                    }
                });
            }
        }
    }

    @Override
    public void onBackground() {
        // after user returns from background if recording was active,
        // it won't be anymore so just set value to keep track for later
        wasRecording = recordingManager.isRecording();
        recordingManager.stopRecording(null);
    }

    @Override
    public void onForeground() {
        // Not needed
    }

    /**
     * Nothing triggers until this registers for activity callbacks and background changes.
     */
    public final void startObserving() {
        application.registerActivityLifecycleCallbacks(this);
        backgroundObserver.setListener(this);
        backgroundObserver.register();
    }
}
