/*
 * Gives four report kinds lowercase string values and sorts raw strings into crash (fatal,
 * non_fatal) or feedback (manual, automatic) by exact, case-sensitive match.
 */
package com.syvinor.shake.report;

public enum ReportType {
    MANUAL("manual"),
    AUTOMATIC("automatic"),
    FATAL("fatal"),
    NON_FATAL("non_fatal");

    private final String value;

    ReportType(String value) {
        this.value = value;
    }

    /**
     * Null gives false, and "FATAL" also gives false, because the check compares against the
     * lowercase value.
     */
    public static boolean isCrashReport(String value) {
        if (value == null) {
            return false;
        }
        ReportType reportType = FATAL;
        if (value.equals(reportType.getValue())) {
            return true;
        }
        return value.equals(NON_FATAL.getValue());
    }

    public static boolean isFeedbackReport(String value) {
        if (value == null) {
            return false;
        }
        ReportType reportType = MANUAL;
        if (value.equals(reportType.getValue())) {
            return true;
        }
        return value.equals(AUTOMATIC.getValue());
    }

    public String getValue() {
        return this.value;
    }

    /**
     * Returns the lowercase value, so NON_FATAL prints as non_fatal.
     */
    public String toString() {
        return this.value;
    }
}
