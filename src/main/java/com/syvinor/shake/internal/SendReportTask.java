/*
 * AsyncTask that writes a ShakeReport into the reports directory, uploads the file, and tells an
 * optional ReportSendListener the outcome on the main thread. The application is held only weakly.
 * If it has been collected before doInBackground reads it, nothing is written and the task ends
 * with an unsuccessful result.
 */
package com.syvinor.shake.internal;

import android.app.Application;
import android.content.Context;
import android.os.AsyncTask;

import com.syvinor.shake.internal.domain.models.ShakeReport;

import java.io.File;
import java.lang.ref.WeakReference;

public final class SendReportTask extends AsyncTask<Void, Object, ReportUploadResult> {
    public final ReportSendListener callback;

    public final WeakReference contextRef;

    public final ShakeReport report;

    public SendReportTask(Application context, ShakeReport report, ReportSendListener callback) {
        this.contextRef = new WeakReference<>(context);
        this.report = report;
        this.callback = callback;
    }

    @Override
    public final ReportUploadResult doInBackground(Void[] params) {
        ShakeLogger.info("Sending report...");
        
        ShakeLogger.debug(report.toString());

        ReportUploadResult result;
        
        if (contextRef.get() != null) {
            File reportsDirectory = ShakeConfigStore.getReportsDirectory((Context) this.contextRef.get());
            File reportFile = ShakeConfigStore.getReportWriter().writeReport(this.report, reportsDirectory);
            result = ShakeConfigStore.upload(reportFile);
            
            // A retry is scheduled only when the upload failed while the device still reports a
            // connection. Failures while offline are not rescheduled here.
            if (!result.isSuccessful() && ConnectivityChecker.isConnected((Context) this.contextRef.get())) {
                ShakeConfigStore.scheduleRetry(reportFile);
            }
        } else {
            result = new ReportUploadResult(false, "");
        }
        
        return result;
    }

    @Override
    public final void onPostExecute(ReportUploadResult result) {
        super.onPostExecute(result);
        // The tracker hears that the attempt ended before the callback runs, for both outcomes.
        ShakeConfigStore.uploadTracker.onUploadFinished();
        if (!result.isSuccessful()) {
            if (this.callback != null) {
                this.callback.onFailure();
            }
            ShakeLogger.info("Failed uploading report.");
        } else {
            ShakeLogger.info("Report uploaded successfully.");
            if (this.callback != null) {
                // The listener receives the id carried by the successful upload result.
                this.callback.onSuccess(result.getId());
            }
        }
    }
}
