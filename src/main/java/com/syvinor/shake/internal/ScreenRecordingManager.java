/*
 * Starts and stops a screen-recording service and launches the permission request that precedes
 * it. Feature flags gate that request; once a granted ScreenPermission comes back,
 * startAutoRecording or startInAppRecording starts the service with the matching file store.
 * stopRecording keeps one pending callback, which notifyResult fires and clears. Every start and
 * permission path does nothing while the service is already running.
 */
package com.syvinor.shake.internal;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.syvinor.shake.internal.shake.recording.ScreenRecordingService;
import com.syvinor.shake.ui.permissions.RequestPermissionActivity;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ScreenRecordingManager {

    private final Context context;
    private final FeatureFlagProvider featureFlagProvider;
    private final RecordingFileStore inAppRecordingStorage;
    private final RecordingFileStore autoRecordingStorage;
    /**
     * Pending callback from the latest stopRecording; null when none is waiting.
     */
    private ResultCallback resultCallback;

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }

    public ScreenRecordingManager(
            Context context,
            FeatureFlagProvider featureFlagProvider,
            RecordingFileStore inAppRecordingStorage,
            RecordingFileStore autoRecordingStorage
    ) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(featureFlagProvider, "featureFlagProvider");
        Intrinsics.checkNotNullParameter(inAppRecordingStorage, "inAppRecordingStorage");
        Intrinsics.checkNotNullParameter(autoRecordingStorage, "autoRecordingStorage");
        this.context = context;
        this.featureFlagProvider = featureFlagProvider;
        this.inAppRecordingStorage = inAppRecordingStorage;
        this.autoRecordingStorage = autoRecordingStorage;
    }

    public static final Companion Companion = new Companion(null);

    /**
     * A permission that is not granted is ignored without any log.
     */
    public final void startAutoRecording(ScreenPermission permission) {
        Intrinsics.checkNotNullParameter(permission, "permission");
        if (permission.isGranted()) {
            this.startService(permission, this.autoRecordingStorage);
        }
    }

    public final void startInAppRecording(ScreenPermission permission) {
        Intrinsics.checkNotNullParameter(permission, "permission");
        if (permission.isGranted()) {
            this.startService(permission, this.inAppRecordingStorage);
        }
    }

    /**
     * Both the auto-recording and screen-recording flags must be on; this path passes request code
     * 0.
     */
    public final void startAutoRecordingIfEnabled() {
        if (this.featureFlagProvider.isAutoRecordingEnabled() && this.featureFlagProvider.isScreenRecordingEnabled()) {
            this.requestPermission(0);
        }
    }

    /**
     * Needs only the screen-recording flag and passes request code 1, unlike the 0 from the auto
     * path.
     */
    public final void requestPermissionIfEnabled() {
        if (this.featureFlagProvider.isScreenRecordingEnabled()) {
            this.requestPermission(1);
        }
    }

    public final void clearInAppStorage() {
        this.inAppRecordingStorage.clearRecordings();
    }

    public final boolean isRecording() {
        return ScreenStateUtils.isServiceRunning(context, ScreenRecordingService.class);
    }

    /**
     * When nothing is recording, the callback gets null at once; otherwise it waits until
     * notifyResult is called. A second call before then replaces the first callback, which then
     * never fires.
     */
    public final void stopRecording(ResultCallback resultCallback) {
        this.resultCallback = resultCallback;
        if (this.isRecording()) {
            this.context.stopService(new Intent(this.context, ScreenRecordingService.class));
        } else {
            this.notifyResult((String)null);
        }
    }

    public final void notifyResult(String result) {
        ResultCallback callback = this.resultCallback;
        if (callback != null) {
            callback.onResult(result);
        }

        // Clearing after the call means each stored callback fires at most once.
        this.resultCallback = null;
    }

    private void requestPermission(int requestCode) {
        if (!this.isRecording()) {
            try {
                // Failures to build or launch the permission activity are logged, not thrown.
                Intent intent = RequestPermissionActivity.createIntent(this.context, requestCode);
                intent.setFlags(268435456);
                this.context.startActivity(intent);
            } catch (Exception exception) {
                ShakeLogger.debug("Failed to request screen recording.", exception);
            }
        }
    }

    private void startService(ScreenPermission screenPermission, RecordingFileStore fileStore) {
        if (!this.isRecording()) {
            try {
                Intent intent = new Intent(this.context, ScreenRecordingService.class);
                // The service receives the permission's result code and data plus the file store
                // to write the recording into.
                intent.putExtra("EXTRA_RESULT_CODE", screenPermission.getResultCode());
                intent.putExtra("EXTRA_DATA", screenPermission.getData());
                intent.putExtra("EXTRA_DIRECTORY", fileStore);
                // startForegroundService exists only from API 26; older devices use startService.
                if (Build.VERSION.SDK_INT >= 26) {
                    this.context.startForegroundService(intent);
                } else {
                    this.context.startService(intent);
                }
            } catch (Exception exception) {
                ShakeLogger.debug("Failed to start screen recording.", exception);
            }
        }
    }
}
