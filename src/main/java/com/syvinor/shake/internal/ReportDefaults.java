package com.syvinor.shake.internal;

import com.syvinor.shake.report.ShakeReportData;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The report data and metadata the host sets once for every report.
 */
public final class ReportDefaults {

    private static final Map<String, String> metadata = new LinkedHashMap<>();

    private static ShakeReportData reportData;

    private ReportDefaults() {
    }

    /**
     * The host's report data, or data with no files when the host set none.
     */
    public static ShakeReportData defaultReportData() {
        ShakeReportData data = reportData;
        if (data != null) {
            return data;
        }
        return ArrayList::new;
    }

    public static void setReportData(ShakeReportData data) {
        reportData = data;
    }

    /**
     * A copy of the metadata as it is now.
     */
    public static synchronized Map<String, String> getMetadata() {
        return new LinkedHashMap<>(metadata);
    }

    /**
     * A null value removes the key.
     */
    public static synchronized void setMetadata(String key, String value) {
        if (value == null) {
            metadata.remove(key);
        } else {
            metadata.put(key, value);
        }
    }

    public static synchronized void clearMetadata() {
        metadata.clear();
    }
}
