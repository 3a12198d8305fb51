/*
 * Turns crashes into saved Shake reports. The constructor registers this object as the crash
 * listener on ChainedCrashHandler. installUncaughtHandler makes that handler the default uncaught
 * exception handler, chaining the one that was there before. reportFatal does all its work on the
 * calling thread: it takes a screenshot, builds the report and saves it at once. reportNonFatal
 * gathers crash data on the caller's thread and does the rest on AsyncTask's executor. Both paths
 * build through buildShakeReport and then record in CrashReportStore whether screen recording was
 * running.
 */
package com.syvinor.shake.internal;

import android.app.Activity;
import android.app.Application;
import android.os.AsyncTask;
import android.util.Log;

import com.syvinor.shake.internal.domain.models.ShakeReport;
import com.syvinor.shake.internal.domain.models.crash.CrashData;
import com.syvinor.shake.report.ReportType;

import java.lang.ref.Reference;

public class CrashReporter implements UncaughtCrashListener {

    private final CrashReportStore crashReportStore;
    private final CrashDataCollector crashDataCollector;
    private final ChainedCrashHandler chainedCrashHandler;
    private final ReportBuilder shakeReportBuilder;
    private final ShakeConfigStore configStore;
    private final ScreenshotTaker screenshotCapture;
    private final TouchTracker touchTracker;
    private final FeatureFlagProvider featureFlagProvider;
    private final ScreenRecordingManager screenRecordingManager;
    private final ScreenProvider screenProvider;
    private final Application application;
    private final ActivityLifecycleTracker activityLifecycleTracker;

    public CrashReporter(Application application,
                         ScreenProvider screenProvider,
                         FeatureFlagProvider featureFlagProvider,
                         TouchTracker touchTracker,
                         ScreenshotTaker screenshotCapture,
                         ReportBuilder shakeReportBuilder,
                         ShakeConfigStore configStore,
                         ChainedCrashHandler chainedCrashHandler,
                         CrashDataCollector crashDataCollector,
                         CrashReportStore crashReportStore,
                         ActivityLifecycleTracker activityLifecycleTracker,
                         ScreenRecordingManager screenRecordingManager) {
        this.application = application;
        this.screenProvider = screenProvider;
        this.featureFlagProvider = featureFlagProvider;
        this.touchTracker = touchTracker;
        this.shakeReportBuilder = shakeReportBuilder;
        this.screenshotCapture = screenshotCapture;
        this.configStore = configStore;
        this.chainedCrashHandler = chainedCrashHandler;
        // Registering here is what makes the chained reporter call onUncaughtException.
        this.chainedCrashHandler.setCrashListener(this);
        this.crashDataCollector = crashDataCollector;
        this.crashReportStore = crashReportStore;
        this.activityLifecycleTracker = activityLifecycleTracker;
        this.screenRecordingManager = screenRecordingManager;
    }

    /**
     * Registers ActivityLifecycleTracker with the application. The constructor does not do this,
     * so the owner must call it.
     */
    public void registerLifecycleCallbacks() {
        application.registerActivityLifecycleCallbacks(activityLifecycleTracker);
    }

    public void installUncaughtHandler() {
        // The previous default handler, which may be null, is stored as the next handler before
        // chainedCrashHandler replaces it.
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        chainedCrashHandler.setNextHandler(previous);
        Thread.setDefaultUncaughtExceptionHandler(chainedCrashHandler);
    }

    public void reportNonFatal(Throwable throwable, String clusterId) {
        if (throwable == null) {
            return;
        }

        try {
            // Non-fatal reports need the library to be enabled and crash reporting to be on.
            if (featureFlagProvider.isLibraryDisabled() || !featureFlagProvider.isCrashReportingEnabled()) {
                return;
            }

            // The threads are read here, so the calling thread is the blamed one. The report is
            // built and saved on AsyncTask's background executor. Failures there are only logged
            // and never reach the caller.
            CrashData crashData = crashDataCollector.buildCrashData(throwable);
            AsyncTask.execute(() -> {
                try {
                    // The remote config is read on the background thread at report time, not when
                    // reportNonFatal was called.
                    RemoteConfig config = configStore.getRemoteConfig();

                    ShakeReport shakeReport =
                            buildShakeReport(ReportType.NON_FATAL, crashData, clusterId);

                    if (config.isScreenshotSendEnabled()) {
                        Reference reference = screenProvider.getActivityReference();
                        // The activity is read on the background thread, so it can differ from the
                        // one shown when the throwable was reported. A cleared reference passes
                        // null to the screenshot taker.
                        Activity curActivity = reference != null ? (Activity) reference.get() : null;
                        String screenshotPath = screenshotCapture.takeScreenshot(curActivity);
                        shakeReport.setLocalScreenshot(screenshotPath);
                    } else {
                        // With screenshots off, the report gets an empty screenshot path rather
                        // than none.
                        shakeReport.setLocalScreenshot("");
                    }

                    crashReportStore.saveReport(shakeReport);
                    // Stores whether a screen recording is running at save time, alongside the
                    // report.
                    crashReportStore.setVideoSendEnabled(screenRecordingManager.isRecording());
                } catch (Exception exception) {
                    ShakeLogger.debug("Failed to report NonFatal crash in separate thread", exception);
                }
            });
        } catch (Exception exception) {
            ShakeLogger.debug("Failed to handle non fatal crash", exception);
        }
    }

    @Override
    public void onUncaughtException(Thread thread, Throwable throwable) {
        reportFatal(throwable, null);
    }

    public void reportFatal(Throwable throwable, String clusterId) {
        if (throwable == null) {
            return;
        }

        try {
            // Only crash reporting is checked here; the library-disabled flag is ignored for fatal crashes.
            if (!featureFlagProvider.isCrashReportingEnabled()) {
                return;
            }

            touchTracker.reset();

            Reference reference = screenProvider.getActivityReference();
            Activity curActivity = reference != null ? (Activity) reference.get() : null;
            // The screenshot is taken before the report is built, from whatever activity the
            // provider's reference still holds; a cleared reference passes null.
            String screenshotPath = screenshotCapture.takeScreenshot(curActivity);

            ShakeReport shakeReport =
                    buildShakeReport(ReportType.FATAL, crashDataCollector.buildCrashData(throwable), clusterId);

            shakeReport.setLocalScreenshot(screenshotPath);
            // Fatal reports always carry an empty video path and the full stack trace text from
            // Log.getStackTraceString, which non-fatal reports do not set here.
            shakeReport.setLocalVideo("");
            shakeReport.setStackTrace(Log.getStackTraceString(throwable));

            crashReportStore.saveReport(shakeReport);
            crashReportStore.setVideoSendEnabled(screenRecordingManager.isRecording());
        } catch (Exception exception) {
            ShakeLogger.debug("Failed to report fatal crash", exception);
        }
    }

    /**
     * Every report starts from ReportDefaults data and takes its threads from the crash data;
     * clusterId may be null. The same ReportBuilder field serves both the fatal and non-fatal
     * paths.
     */
    private ShakeReport buildShakeReport(ReportType reportType, CrashData crashData, String clusterId) {
        return shakeReportBuilder
                .setReportData(ReportDefaults.defaultReportData())
                .setReportType(reportType)
                .setThreads(crashData.getThreads())
                .setClusterId(clusterId)
                .build();
    }
}
