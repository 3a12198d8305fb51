package com.syvinor.shake.internal;

import com.syvinor.shake.report.ShakeReportData;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Defaults of every report: no extra files, and the metadata the host sets.
 */
public final class ReportDefaults {

    private static final Map<String, String> metadata = new LinkedHashMap<>();

    private ReportDefaults() {
    }

    /**
     * Report data with no files.
     */
    public static ShakeReportData defaultReportData() {
        return ArrayList::new;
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
