/*
 * Pushes changes in the global report configuration to services fetched from ServiceLocator; a
 * service is skipped whenever the locator returns null, so a change that arrives before that
 * service exists is lost for it.
 */
package com.syvinor.shake.internal;

import com.syvinor.shake.ShakeGlobalReportConfiguration;

public final class ReportConfigurationListener extends ShakeGlobalReportConfiguration {
    @Override
    public final void onGlobalConfigurationChanged() {
        // The invoke manager refreshes before the black box recorder hears of the change.
        InvokeManager serviceLocatorInstance = ServiceLocator.getInvokeManager();
        if (serviceLocatorInstance != null) {
            serviceLocatorInstance.refresh();
        }

        BlackBoxRecorder blackBoxRecorderInstance = ServiceLocator.getBlackBoxRecorder();
        if (blackBoxRecorderInstance != null) {
            blackBoxRecorderInstance.onStateChanged();
        }

    }

    @Override
    public final void onShakeThresholdConfigurationChanged(int newSensitivity) {
        InvokeManager invokeManagerInstance = ServiceLocator.getInvokeManager();
        if (invokeManagerInstance != null) {
            invokeManagerInstance.setThreshold(newSensitivity);
        }

    }

    @Override
    public final void onScreenRecordingConfigurationChanged() {
        ScreenRecordingManager recordingManager = ServiceLocator.getScreenRecordingManager();
        if (recordingManager != null) {
            boolean autoRecordingEnabled = isAutoVideoRecording();
            // Turning auto-recording off stops any recording with no result callback; turning it
            // on asks the manager to request permission, which it does only when its feature flags
            // allow.
            if (!autoRecordingEnabled) {
                recordingManager.stopRecording((ResultCallback) null);
            } else {
                recordingManager.startAutoRecordingIfEnabled();
            }
        }
    }
}
