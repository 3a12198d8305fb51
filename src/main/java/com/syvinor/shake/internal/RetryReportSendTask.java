/*
 * AsyncTask that uploads a report file already on disk again. doInBackground uploads the file at
 * reportPath. onPostExecute, on the main thread, tells the upload tracker that the attempt ended.
 * On success it removes the path from the pending reports; on failure it puts the path back with
 * its original timestamp and schedules another retry.
 */
package com.syvinor.shake.internal;

import android.os.AsyncTask;

import java.io.File;

public final class RetryReportSendTask extends AsyncTask<Void, Object, ReportUploadResult> {
    public final String reportPath;

    public final Long timestamp;

    public RetryReportSendTask(String reportPath, Long timestamp) {
        this.reportPath = reportPath;
        this.timestamp = timestamp;
    }

    @Override
    public final ReportUploadResult doInBackground(Void[] params) {
        ShakeLogger.info("Retrying sending report...");
        return ShakeConfigStore.upload(new File(reportPath));
    }

    @Override
    public final void onPostExecute(ReportUploadResult result) {
        super.onPostExecute(result);
        ShakeConfigStore.uploadTracker.onUploadFinished();
        
        if (!result.isSuccessful()) {
            ShakeLogger.info("Failed uploading report.");
            // The original timestamp is kept rather than refreshed, so the entry still shows when
            // the report first entered the pending set.
            ShakeConfigStore.getPendingReports().put(reportPath, timestamp);
            ShakeConfigStore.scheduleRetry(new File(reportPath));
        } else {
            ShakeLogger.info("Report uploaded successfully.");
            ShakeConfigStore.getPendingReports().remove(reportPath);
        }
    }
}
