/*
 * Starts report sending in the background and turns callback-style report submission into Kotlin
 * suspension. sendReportAsync checks the configuration and the feature flags, then launches
 * SendReportCoroutine on a scope backed by the IO dispatcher, passing it this service, both report
 * data sets, the configuration and the type. The static methods that take a service reach its
 * private collaborators, its mutex, and its private mergeAttachments and submitReport.
 * submitReport hands a report to the ShakeConfigStore with a ReportSubmitCallback and suspends
 * until that callback resumes it with true or false.
 */
package com.syvinor.shake.internal;

import com.syvinor.shake.ShakeReportConfiguration;
import com.syvinor.shake.internal.domain.models.ShakeReport;
import com.syvinor.shake.report.ShakeFile;
import com.syvinor.shake.report.ShakeReportData;

import java.util.ArrayList;
import java.util.List;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class ShakeReportService {
    private final kotlinx.coroutines.sync.Mutex sendingState;
    private final kotlinx.coroutines.CoroutineScope coroutineScope;
    private final ScreenProvider screenProvider;
    private final ScreenRecordingManager screenRecordingManager;
    private final ShakeReportFactory shakeReportGenerator;
    private final FeatureFlagProvider featureFlagProvider;
    private final ShakeConfigStore reportManager;
    private final ShakeActivityHandler shakeActivityHandler;

    public ShakeReportService(
            ScreenProvider screenProvider, 
            FeatureFlagProvider featureFlagProvider, 
            ShakeConfigStore reportManager, 
            ShakeActivityHandler 
            shakeActivityHandler, 
            ShakeReportFactory shakeReportGenerator, 
            ScreenRecordingManager screenRecordingManager
    ) {
        this.screenProvider = screenProvider;
        this.featureFlagProvider = featureFlagProvider;
        this.reportManager = reportManager;
        this.shakeActivityHandler = shakeActivityHandler;
        this.shakeReportGenerator = shakeReportGenerator;
        this.screenRecordingManager = screenRecordingManager;
        // Created once per service, so each launch from sendReportAsync runs on the IO dispatcher
        // instead of the calling thread.
        this.coroutineScope = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO());
        // Mutex(false) starts unlocked; in this class it is only created here and exposed through
        // getSendingState.
        this.sendingState = kotlinx.coroutines.sync.MutexKt.Mutex(false);
    }

    /**
     * Returns the same list that was passed in, not a copy, because asList returns its argument.
     */
    public static List getJoinedList(ArrayList list) {
        return asList(list);
    }

    /**
     * Each static accessor reads one private field of the given service, so service must not be
     * null.
     */
    public static final kotlinx.coroutines.sync.Mutex getSendingState(ShakeReportService service) {
        return service.sendingState;
    }

    public static final ScreenProvider getScreenProvider(ShakeReportService service) {
        return service.screenProvider;
    }

    public static final ScreenRecordingManager getScreenRecordingManager(ShakeReportService service) {
        return service.screenRecordingManager;
    }

    public static final ShakeReportFactory getShakeReportGenerator(ShakeReportService service) {
        return service.shakeReportGenerator;
    }

    public static final FeatureFlagProvider getFeatureFlagProvider(ShakeReportService service) {
        return service.featureFlagProvider;
    }

    public static final ShakeActivityHandler getShakeActivityHandler(ShakeReportService service) {
        return service.shakeActivityHandler;
    }

    public static final ShakeReportData mergeAttachments(
            ShakeReportService service,
            ShakeReportData first,
            ShakeReportData second
    ) {
        return service.mergeAttachments(first, second);
    }

    public static final Object submitReport(ShakeReportService service, ShakeReport report, kotlin.coroutines.Continuation continuation) {
        return service.submitReport(report, continuation);
    }

    /**
     * Returns right after launching, so the caller never learns whether sending succeeded.
     */
    public final void sendReportAsync(
            String type,
            ShakeReportData reportData,
            ShakeReportData screenInfoReportData,
            ShakeReportConfiguration configuration
    ) {
        // Nothing is launched when the configuration is null, when the feature is locked or when
        // it is disabled; any one of these is enough to skip.
        if (configuration == null || featureFlagProvider.isLocked() || !featureFlagProvider.isEnabled()) {
            return;
        }

        // EmptyCoroutineContext adds nothing to the scope's context, so the coroutine runs on the
        // IO dispatcher and CoroutineStart.DEFAULT schedules it at once.
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SendReportCoroutine(
                this,
                screenInfoReportData,
                reportData,
                configuration,
                type,
                null
        ));
    }

    /**
     * Either argument may be null, and the files of first come before those of second. Example:
     * first with files a and b and second null gives the list a, b; both null give an empty list.
     */
    private ShakeReportData mergeAttachments(ShakeReportData first, ShakeReportData second) {
        List<ShakeFile> firstFiles = first != null ? first.attachedFiles() : null;
        List<ShakeFile> secondFiles = second != null ? second.attachedFiles() : null;
        ArrayList mergedList = new ArrayList();
        if (firstFiles != null) {
            mergedList.addAll(firstFiles);
        }

        if (secondFiles != null) {
            mergedList.addAll(secondFiles);
        }

        // The returned ShakeReportData is a lambda, and each call on it returns this same merged
        // list through getJoinedList.
        return () -> getJoinedList(mergedList);
    }

    private static List asList(ArrayList joinedList) {
        return joinedList;
    }

    /**
     * Returns Boolean true or false if the callback has already fired, or the suspended marker if
     * it has not fired yet when getOrThrow runs; in that case the caller is resumed later with the
     * value.
     */
    private Object submitReport(ShakeReport report, kotlin.coroutines.Continuation continuation) {
        kotlin.coroutines.SafeContinuation safeContinuation = new kotlin.coroutines.SafeContinuation(IntrinsicsKt.intercepted(continuation));
        reportManager.sendReport(report, new ReportSubmitCallback(safeContinuation));
        return safeContinuation.getOrThrow();
    }
}
