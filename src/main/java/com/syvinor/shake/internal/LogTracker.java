/*
 * Stores each host log line as a LogEvent with its level's enum name and the current formatted
 * time. A call with a null level or message is dropped, and getLogEvents returns the buffer's
 * snapshot.
 */
package com.syvinor.shake.internal;

import com.syvinor.shake.LogLevel;
import com.syvinor.shake.internal.domain.models.LogEvent;

import java.util.List;

/**
 * Keeps the custom log lines the host writes.
 */
public final class LogTracker {

    private final EventBuffer<LogEvent> logEvents = new EventBuffer<>();

    public void log(LogLevel level, String message) {
        if (level == null || message == null) {
            return;
        }
        logEvents.add(new LogEvent(level.name(), message, DateUtils.getNowFormatted()));
    }

    public List getLogEvents() {
        return logEvents.snapshot();
    }
}
