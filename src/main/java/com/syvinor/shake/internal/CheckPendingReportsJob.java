/*
 * Coroutine body that does all its work in one invokeSuspend call and returns Unit. Pending report
 * files are passed one by one to ShakeConfigStore.upload. A CrashReportStore built here then
 * decides whether a crash report exists, and supplies that report and its recording.
 */
package com.syvinor.shake.internal;

import android.app.Application;

import com.syvinor.shake.internal.domain.models.ShakeReport;

import java.io.File;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Launched at start: sends what an earlier run left. Report files still in the reports directory
 * (sends that failed offline) are uploaded again, then the saved crash report is sent, with the
 * recording of the crash when one was running.
 */
public final class CheckPendingReportsJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ShakeController controller;

    public CheckPendingReportsJob(ShakeController controller, kotlin.coroutines.Continuation $completion) {
        super(2, $completion);
        this.controller = controller;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation $completion) {
        return new CheckPendingReportsJob(controller, $completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((CheckPendingReportsJob) this.create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        Application application = ActiveScreenTracker.getApplication();
        // listFiles returns null when the directory is missing or cannot be read, and the check
        // below then treats nothing as pending.
        File[] files = ShakeConfigStore.getReportsDirectory(application).listFiles();
        if (files != null) {
            for (File file : files) {
                // Every entry is passed on, in whatever order listFiles returns them.
                ShakeConfigStore.upload(file);
            }
        }
        CrashReportStore crashReportStore = new CrashReportStore(application, new CrashReportSerializer());
        if (crashReportStore.hasCrash()) {
            ShakeReport report = crashReportStore.loadReport();
            // When hasCrash is true but loadReport returns null, nothing is sent.
            if (report != null) {
                File video = crashReportStore.getRecordingFile();
                // The recording is attached only when video sending is enabled and the file
                // exists; otherwise the report goes without it.
                if (crashReportStore.isVideoSendEnabled() && video != null && video.exists()) {
                    report.setLocalVideo(video.getPath());
                }
                ServiceLocator.getShakeConfigStore().sendReport(report, null);
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
