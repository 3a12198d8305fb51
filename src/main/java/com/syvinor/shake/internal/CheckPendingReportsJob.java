package com.syvinor.shake.internal;

import android.app.Application;

import com.syvinor.shake.internal.domain.models.ShakeReport;

import java.io.File;

/**
 * Launched at start: sends what an earlier run left. Report files still in the reports directory
 * (sends that failed offline) are uploaded again, then the saved crash report is sent, with the
 * recording of the crash when one was running.
 */
public final class CheckPendingReportsJob extends Q3.g_2 implements W3.p_2 {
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
    public final Object g(Object scope, Object completion) {
        return ((CheckPendingReportsJob) this.create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        a.a_2.W(result);
        Application application = ActiveScreenTracker.getApplication();
        File[] files = ShakeConfigStore.getReportsDirectory(application).listFiles();
        if (files != null) {
            for (File file : files) {
                ShakeConfigStore.upload(file);
            }
        }
        CrashReportStore crashReportStore = new CrashReportStore(application, new CrashReportSerializer());
        if (crashReportStore.hasCrash()) {
            ShakeReport report = crashReportStore.loadReport();
            if (report != null) {
                File video = crashReportStore.getRecordingFile();
                if (crashReportStore.isVideoSendEnabled() && video != null && video.exists()) {
                    report.setLocalVideo(video.getPath());
                }
                ServiceLocator.getTokenStore().sendReport(report, null);
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
