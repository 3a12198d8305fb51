package com.syvinor.shake.internal;

/**
 * Tells how long ago a time in DateUtils' format was, in the largest whole unit: under a minute is
 * (0, "now"), then minutes "m", hours "h" and days "d", e.g. three hours ago is (3, "h").
 */
public final class TimeCalculator {

    public TimeFrame calculate(String isoTime) {
        long time = DateUtils.parseToMillis(isoTime != null ? isoTime : "");
        // An unreadable time has no age to show.
        if (time == 0) {
            return new TimeFrame(0, "");
        }
        long minutes = (System.currentTimeMillis() - time) / 60000L;
        if (minutes < 1) {
            return new TimeFrame(0, "now");
        }
        if (minutes < 60) {
            return new TimeFrame((int) minutes, "m");
        }
        if (minutes < 60 * 24) {
            return new TimeFrame((int) (minutes / 60), "h");
        }
        return new TimeFrame((int) (minutes / (60 * 24)), "d");
    }
}
