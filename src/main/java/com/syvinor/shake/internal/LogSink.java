package com.syvinor.shake.internal;

import com.syvinor.shake.LogLevel;

/**
 * Host-supplied receiver of the SDK's log messages, set through Shake.setLogSink.
 */
public interface LogSink {
    void log(LogLevel level, String message);
}
