/*
 * Keeps one crash report and a recording file in the app-private "crash" directory, along with a
 * "sendVideo" preference. Reports are written and read through the serializer. loadReport deletes
 * the file after reading, so a stored report is returned once. Every file step catches and logs
 * its own exceptions, returning null or false instead of throwing.
 */
package com.syvinor.shake.internal;

import android.content.Context;

import com.syvinor.shake.internal.domain.models.ShakeReport;

import java.io.File;

public class CrashReportStore {

    private final Context context;
    private final CrashReportSerializer crashReportSerializer;

    public CrashReportStore(Context context, CrashReportSerializer crashReportSerializer) {
        this.context = context;
        this.crashReportSerializer = crashReportSerializer;
    }

    public void saveReport(ShakeReport report) {
        try {
            // The serializer receives the directory rather than report.object, and it is handed
            // null if getCrashDir failed.
            crashReportSerializer.save(report, getCrashDir());
        } catch (Exception e) {
            ShakeLogger.debug("Failed to set crash report.");
        }
    }

    public void deleteCrashFile() {
        try {
            File file = getCrashFile();
            if (file.exists()) {
                file.delete();
            }
        } catch (Exception e) {
            ShakeLogger.debug("Failed to delete crash file", e);
        }
    }

    public File getRecordingFile() {
        File file = null;
        try {
            file = new File(getCrashDir(), "video.mp4");
        } catch (Exception e) {
            ShakeLogger.debug("Failed to get recording file.", e);
        }
        return file;
    }

    public File getCrashDir() {
        File dir = null;
        try {
            // getDir creates the directory when it is missing, so mkdirs normally has nothing left
            // to do.
            dir = context.getDir("crash", Context.MODE_PRIVATE);
            dir.mkdirs();
        } catch (Exception e) {
            ShakeLogger.debug("Failed to get crash dir.", e);
        }
        return dir;
    }

    public File getCrashFile() {
        File file = null;
        try {
            file = new File(getCrashDir(), "report.object");
        } catch (Exception e) {
            ShakeLogger.debug("Failed to get crash file.", e);
        }
        return file;
    }

    public ShakeReport loadReport() {
        ShakeReport report = null;
        try {
            report = crashReportSerializer.load(getCrashFile());
            // Runs only when load returns without throwing. A failed load keeps the file, so
            // hasCrash stays true.
            deleteCrashFile();
        } catch (Exception e) {
            ShakeLogger.debug("Failed to set crash report.");
        }
        return report;
    }

    public boolean isVideoSendEnabled() {
        return SharedPreferencesHelper.getBoolean(context, "sendVideo");
    }

    public boolean hasCrash() {
        boolean exists = false;
        try {
            // Returns false both when no report file exists and when the check throws.
            exists = getCrashFile().exists();
        } catch (Exception e) {
            ShakeLogger.debug("Failed to check crash presence.", e);
        }
        return exists;
    }

    public void setVideoSendEnabled(boolean enabled) {
        SharedPreferencesHelper.putBoolean(context, "sendVideo", enabled);
    }
}
