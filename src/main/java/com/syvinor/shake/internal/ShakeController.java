/*
 * Coordinates opening the Shake screens from the host app. Checking pending reports, opening a
 * ticket and tracking an event are launched as coroutine jobs on a scope bound to the IO
 * dispatcher. reset and submitReport share one path: sync app data and, only when Shake is
 * enabled, dismiss, clear or fill the report draft, then start ShakeActivity on a given screen.
 * Static accessors expose private fields and methods to code outside the class.
 */
package com.syvinor.shake.internal;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.syvinor.shake.ShakeGlobalReportConfiguration;
import com.syvinor.shake.internal.domain.models.ShakeReport;
import com.syvinor.shake.report.ShakeOpenListener;
import com.syvinor.shake.ui.ShakeActivity;

import java.lang.ref.Reference;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class ShakeController {
    /**
     * One scope is created per controller. Jobs launched on it run off the caller's thread and are
     * not awaited.
     */
    private final kotlinx.coroutines.CoroutineScope scope;
    private final FeatureFlagProvider featureFlagProvider;
    private final TouchTracker touchTracker;
    private final ScreenRecordingManager screenRecordingManager;
    private final ReportDraft invocationData;
    private final ShakeReportFactory reportFactory;
    private final AppDataSyncUseCase registerAppUseCase;
    private final UserRepository userRepository;
    private final ScreenProvider screenProvider;
    /**
     * Set from outside and may stay null, in which case dismiss skips stopping it.
     */
    private InvokeManager listener;

    public ShakeController(ScreenProvider screenProvider, FeatureFlagProvider featureFlagProvider, TouchTracker touchTracker, ScreenRecordingManager screenRecordingManager, ReportDraft reportDraft, ShakeReportFactory shakeReportFactory, AppDataSyncUseCase appDataSyncUseCase, UserRepository userRepository) {
        Intrinsics.checkNotNullParameter(screenProvider, "screenProvider");
        Intrinsics.checkNotNullParameter(featureFlagProvider, "featureFlagProvider");
        Intrinsics.checkNotNullParameter(touchTracker, "touchTracker");
        Intrinsics.checkNotNullParameter(screenRecordingManager, "screenRecordingManager");
        Intrinsics.checkNotNullParameter(reportDraft, "invocationData");
        Intrinsics.checkNotNullParameter(shakeReportFactory, "reportBuilder");
        Intrinsics.checkNotNullParameter(appDataSyncUseCase, "registerAppUseCase");
        Intrinsics.checkNotNullParameter(userRepository, "userRepository");
        this.screenProvider = screenProvider;
        this.featureFlagProvider = featureFlagProvider;
        this.touchTracker = touchTracker;
        this.screenRecordingManager = screenRecordingManager;
        this.invocationData = reportDraft;
        this.reportFactory = shakeReportFactory;
        this.registerAppUseCase = appDataSyncUseCase;
        this.userRepository = userRepository;
        this.scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO());
    }

    public static final FeatureFlagProvider getFeatureFlagProvider(ShakeController controller) {
        return controller.featureFlagProvider;
    }

    public static final ReportDraft getInvocationData(ShakeController controller) {
        return controller.invocationData;
    }

    public static final AppDataSyncUseCase getRegisterAppUseCase(ShakeController controller) {
        return controller.registerAppUseCase;
    }

    public static final ShakeReportFactory getReportFactory(ShakeController controller) {
        return controller.reportFactory;
    }

    public static final UserRepository getUserRepository(ShakeController controller) {
        return controller.userRepository;
    }

    public static final void openScreen(ShakeController controller, int screen, String ticketId) {
        controller.openScreen(screen, ticketId);
    }

    public static final void dismiss(ShakeController controller, boolean stopRecording) {
        controller.dismiss(stopRecording);
    }

    /**
     * Returns at once; the pending report check runs later on the IO scope.
     */
    public final void checkPendingReports() {
        BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CheckPendingReportsJob(this, null));
    }

    public final void setListener(InvokeManager invokeManager) {
        this.listener = invokeManager;
    }

    public final void reset() {
        // App data is synced before the enabled check, so it runs even when Shake is disabled.
        UseCase.execute$default(this.registerAppUseCase, null, 1, null);
        if (this.featureFlagProvider.isShakeEnabled()) {
            dismiss(true);
            // Video, screenshot and report are cleared so that nothing from an earlier
            // submitReport stays in the draft when screen 0 opens.
            ReportDraft reportDraft = this.invocationData;
            reportDraft.setVideo(null);
            reportDraft.setScreenshot(null);
            reportDraft.setReport(null);
            openScreen(0, "");
        }
    }

    public final void openTicket(String ticketId) {
        Intrinsics.checkNotNullParameter(ticketId, "ticketId");
        BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new OpenTicketJob(this, ticketId, null));
    }

    public final void submitReport(String screenshot, String video, ShakeReport report) {
        Intrinsics.checkNotNullParameter(screenshot, "screenshot");
        Intrinsics.checkNotNullParameter(video, "video");
        Intrinsics.checkNotNullParameter(report, "report");
        UseCase.execute$default(this.registerAppUseCase, null, 1, null);
        if (this.featureFlagProvider.isShakeEnabled()) {
            dismiss(true);
            // Unlike reset, the draft is filled with the given files and report, and this is done
            // before openScreen starts screen 1.
            ReportDraft reportDraft = this.invocationData;
            reportDraft.setVideo(video);
            reportDraft.setScreenshot(screenshot);
            reportDraft.setReport(report);
            openScreen(1, "");
        }
    }

    /**
     * The three flags go unchanged to the job, and the call returns before any capture or
     * recording starts.
     */
    public final void trackEvent(boolean useNewVideoFile, boolean captureScreenshot, boolean startRecording) {
        BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new TrackEventJob(this, useNewVideoFile, captureScreenshot, startRecording, null));
    }

    /**
     * Stops the listener and clears tracked touches. Screen recording is stopped only when asked,
     * and both reset and submitReport ask for it.
     */
    private final void dismiss(boolean stopRecording) {
        ActiveScreenTracker.setOpening(true);
        InvokeManager invokeManager = this.listener;
        if (invokeManager != null) {
            invokeManager.stop();
        }
        this.touchTracker.clear();
        if (stopRecording) {
            this.screenRecordingManager.stopRecording(null);
        }
    }

    private final void openScreen(int screen, String ticketId) {
        Context context;
        ShakeLogger.debug("Opening Shake.");
        // The activity from the screen provider is preferred. If the reference is missing or its
        // activity has been cleared, the tracker's context is used instead.
        Reference reference = this.screenProvider.getActivityReference();
        if (reference == null || (context = (Activity) reference.get()) == null) {
            context = ActiveScreenTracker.getContext();
        }
        // With no context at all, nothing is launched and the pending flags below are left as they
        // were.
        if (context != null) {
            ShakeLogger.debug("Context found.");
            Intent intent = new Intent(context, ShakeActivity.class);
            intent.putExtra("shakeScreen", screen);
            intent.putExtra("ticketId", ticketId);
            // Starting an activity from an application context requires FLAG_ACTIVITY_NEW_TASK,
            // because there is no existing task to join.
            if (context instanceof Application) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            // The host's open listener is notified only when neither the screen nor the report
            // screen is already open.
            if (!this.featureFlagProvider.isScreenOpen() && !this.featureFlagProvider.isReportScreenOpen()) {
                ShakeGlobalReportConfiguration shakeGlobalReportConfiguration = ActiveScreenTracker.getGlobalReportConfiguration();
                if (shakeGlobalReportConfiguration != null) {
                    ShakeOpenListener shakeOpenListener = shakeGlobalReportConfiguration.getShakeOpenListener();
                    if (shakeOpenListener != null) {
                        shakeOpenListener.onShakeOpen();
                    }
                }
            }
            // Both pending flags are cleared just before startActivity, once a context has been
            // found.
            ActiveScreenTracker.setAutoOpenPending(false);
            ActiveScreenTracker.setOpenRequested(false);
            context.startActivity(intent);
        }
    }
}
