/*
 * Builds Shake reports from coroutine code. generateReport switches to the IO dispatcher and runs
 * a GenerateReportBlock, which receives the screenshot, new-video-file and recording flags, the
 * report data and the type. The static helpers expose the private screenshot, recording and build
 * steps to code outside the instance. generateReport$default fills in omitted arguments according
 * to mask before delegating.
 */
package com.syvinor.shake.internal;

import android.app.Activity;

import com.syvinor.shake.internal.domain.models.ShakeReport;
import com.syvinor.shake.report.ReportType;
import com.syvinor.shake.report.ShakeReportData;

import java.lang.ref.Reference;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

public final class ShakeReportFactory {


    private final ScreenProvider screenProvider;
    private final ScreenshotTaker screenshotCapture;
    private final ScreenRecordingManager screenRecordingManager;
    private final ReportBuilder shakeReportBuilder;

    public ShakeReportFactory(
        ScreenProvider screenProvider,
        ScreenshotTaker screenshotCapture,
        ScreenRecordingManager screenRecordingManager,
        ReportBuilder shakeReportBuilder
    ) {
        this.screenProvider = screenProvider;
        this.screenshotCapture = screenshotCapture;
        this.screenRecordingManager = screenRecordingManager;
        this.shakeReportBuilder = shakeReportBuilder;
    }

    private final Object startRecording(kotlin.coroutines.Continuation continuation) {
        // The continuation is wrapped so the callback can resume it once, whether it fires before
        // or after this method returns.
        kotlin.coroutines.SafeContinuation safeContinuation = new kotlin.coroutines.SafeContinuation(IntrinsicsKt.intercepted(continuation));
        RecordingCallback callback = new RecordingCallback(23, safeContinuation);
        // The name aside, this calls stopRecording, handing it a RecordingCallback(23, …) that
        // carries the continuation. getOrThrow then returns the result if the callback already
        // ran, or the suspension marker otherwise.
        screenRecordingManager.stopRecording(callback);
        return safeContinuation.getOrThrow();
    }

    private final String captureScreenshotOfActivity() {
        Reference reference = this.screenProvider.getActivityReference();
        // A missing or cleared activity reference passes null to the screenshot taker.
        Activity activity = reference!=null ? (Activity)reference.get() : null;
        String result = this.screenshotCapture.takeScreenshot(activity);
        return result;
    }

    private final ShakeReport buildReport(ShakeReportData data, ReportType reportType) {

        // Only data and type are set here; threads and cluster id are left as the shared builder
        // has them.
        ShakeReport report = shakeReportBuilder.setReportData(data).setReportType(reportType).build();
        return report;
    }


    public static String captureScreenshotOfActivity(ShakeReportFactory factory) {
        return factory.captureScreenshotOfActivity();
    }


    public static Object startRecording(ShakeReportFactory factory, kotlin.coroutines.Continuation continuation) {
        return factory.startRecording(continuation);
    }

    public static ShakeReport buildReport(ShakeReportFactory factory, ShakeReportData data, ReportType reportType) {
        return factory.buildReport(data, reportType);
    }

    public static Object generateReport$default(
        ShakeReportFactory factory,
        boolean useNewVideoFile,
        boolean captureScreenshot,
        boolean startRecording,
        ShakeReportData reportData,
        ReportType reportType,
        kotlin.coroutines.Continuation completion, int mask, Object marker
    ) {
        // Each set bit in mask replaces its argument with a default. Bit 1 sets the new video file
        // flag to true, 2 turns on the screenshot, 4 turns on recording, 8 uses ReportDefaults
        // data and 16 uses MANUAL type. For example, mask 24 keeps the three flags as given and
        // defaults both data and type.
        if ((mask & 1) != 0) {
            useNewVideoFile = true;
        }

        if ((mask & 2) != 0) {
            captureScreenshot = true;
        }

        if ((mask & 4) != 0) {
            startRecording = true;
        }

        if ((mask & 8) != 0) {
            reportData = ReportDefaults.defaultReportData();
        }

        if ((mask & 16) != 0) {
            reportType = ReportType.MANUAL;
        }

        return factory.generateReport(useNewVideoFile, captureScreenshot, startRecording, reportData, reportType, completion);
    }

    public final Object generateReport(boolean useNewVideoFile, boolean captureScreenshot, boolean startRecording, ShakeReportData reportData, ReportType reportType, kotlin.coroutines.Continuation completion) {
        // The block runs on Dispatchers.IO, and the caller resumes through completion with the
        // block's result.
        return BuildersKt.withContext(Dispatchers.getIO(), new GenerateReportBlock(captureScreenshot, this, useNewVideoFile, startRecording, reportData, reportType, null), completion);
    }


}
