package com.syvinor.shake.internal;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.syvinor.shake.internal.domain.models.ShakeReport;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import retrofit2.Response;

/**
 * Sends reports to the server and keeps the last app config. The statics, used by the send and
 * retry tasks, work on the one instance built at start.
 */
public final class ShakeConfigStore {
    /** The first retry waits this many seconds; later ones wait as long as the report is old. */
    private static final long MIN_RETRY_DELAY_SECONDS = 5;
    private static final long MAX_RETRY_DELAY_SECONDS = 300;
    /** Past this age a report is no longer retried while the app runs; its file stays for the next start. */
    private static final long MAX_RETRY_AGE_SECONDS = 3600;

    public static final UploadTracker uploadTracker = new UploadTracker();

    private static ShakeConfigStore instance;

    private final Application application;
    private final ShakeApi api;
    private final ReportWriter reportWriter = new ReportWriter();
    /** Report file path to the time of its first failed upload. */
    private final Map<String, Long> pendingReports = new ConcurrentHashMap<>();
    private volatile RemoteConfig remoteConfig = new RemoteConfig();

    public ShakeConfigStore(Application application, ApiClient apiClient) {
        this.application = application;
        this.api = apiClient.create(ShakeApi.class);
        instance = this;
    }

    public final ShakeApi getApi() {
        return api;
    }

    public final void sendReport(ShakeReport report, ReportSendListener listener) {
        new SendReportTask(application, report, listener).execute();
    }

    public final RemoteConfig getRemoteConfig() {
        return remoteConfig;
    }

    public final void setRemoteConfig(RemoteConfig remoteConfig) {
        this.remoteConfig = remoteConfig;
    }

    public static File getReportsDirectory(Context context) {
        File dir = new File(context.getFilesDir(), "reports");
        dir.mkdirs();
        return dir;
    }

    public static ReportWriter getReportWriter() {
        return instance.reportWriter;
    }

    /**
     * Uploads one report file and blocks until the server answers. On success the file is
     * deleted and the result carries the ticket id.
     */
    public static ReportUploadResult upload(File file) {
        if (file != null) {
            try {
                Response<JsonObject> response = instance.api.uploadReport(ConnectivityChecker.fileBodies.create(file)).execute();
                JsonObject body = response.body();
                if (response.isSuccessful() && body != null && body.has("id")) {
                    file.delete();
                    return new ReportUploadResult(true, body.get("id").getAsString());
                }
                ShakeLogger.debug("Report upload answered " + response.code());
            } catch (Exception e) {
                ShakeLogger.debug("Failed to upload report.", e);
            }
        }
        return new ReportUploadResult(false, "");
    }

    /**
     * Uploads the file again later. The wait grows with the time since its first failure, and
     * after MAX_RETRY_AGE_SECONDS the file is left for the next start.
     */
    public static void scheduleRetry(File file) {
        if (file == null) {
            return;
        }
        Map<String, Long> pending = getPendingReports();
        long now = System.currentTimeMillis();
        Long firstFailure = pending.get(file.getPath());
        if (firstFailure == null) {
            firstFailure = now;
            pending.put(file.getPath(), now);
        }
        long ageSeconds = (now - firstFailure) / 1000L;
        if (ageSeconds > MAX_RETRY_AGE_SECONDS) {
            pending.remove(file.getPath());
            ShakeLogger.debug("Stopped retrying " + file.getName());
            return;
        }
        long delaySeconds = Math.min(MAX_RETRY_DELAY_SECONDS, Math.max(MIN_RETRY_DELAY_SECONDS, ageSeconds));
        new RetryUploadRunnable(0, delaySeconds, file).run();
    }

    public static Map<String, Long> getPendingReports() {
        return instance.pendingReports;
    }

    /**
     * A handler of the main thread, where the retry task must start.
     */
    public static Handler getHandler() {
        return new Handler(Looper.getMainLooper());
    }

    /**
     * Counts the uploads whose outcome has been handed on.
     */
    public static final class UploadTracker {
        private final AtomicInteger finished = new AtomicInteger();

        public void onUploadFinished() {
            finished.incrementAndGet();
        }

        public int getFinishedCount() {
            return finished.get();
        }
    }
}
