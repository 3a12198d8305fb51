/*
 * Static logging front that sends each message to two places: the LogSink from the service
 * locator, when one is registered, and Android logcat under a fixed tag. The sink is looked up
 * again on every call, so a sink registered later starts receiving messages at once. The overloads
 * that take a throwable fold the message and its stack trace into one string for the sink.
 */
package com.syvinor.shake.internal;

import android.util.Log;

import com.syvinor.shake.LogLevel;

public final class ShakeLogger {

    public static final ShakeLogger INSTANCE = new ShakeLogger();

    private ShakeLogger() {

    }

    /**
     * Logcat tag for every message written by this class.
     */
    private static String TAG = "Shake";

    /**
     * As shown, this returns false, so the debug methods write only to the sink and never to
     * logcat.
     */
    public static final boolean isDebugEnabled() {
        return false;
    }

    public static final void error(String msg) {
        LogSink logSink = ServiceLocator.getLogSink();
        if (logSink != null) {
            logSink.log(LogLevel.ERROR, msg);
        }
        Log.e(TAG, msg);
    }

    public static final void info(String msg) {
        LogSink logSink = ServiceLocator.getLogSink();
        if (logSink != null) {
            logSink.log(LogLevel.INFO, msg);
        }
        Log.i(TAG, msg);
    }

    public static final void warn(String msg) {
        LogSink logSink = ServiceLocator.getLogSink();
        if (logSink != null) {
            logSink.log(LogLevel.WARN, msg);
        }
        Log.w(TAG, msg);
    }

    public static final void debug(String msg) {
        LogSink logSink = ServiceLocator.getLogSink();
        if (logSink != null) {
            logSink.log(LogLevel.DEBUG, msg);
        }
        if (isDebugEnabled()) {
            Log.d(TAG, msg);
        }
    }

    public static final void error(String msg, Throwable exc) {
        LogSink logSink = ServiceLocator.getLogSink();
        if (logSink != null) {
            // The sink receives the message and the full stack trace as one multi-line string,
            // passed through trimIndent. Logcat gets the throwable itself.
            logSink.log(LogLevel.ERROR,
                    kotlin.text.StringsKt.trimIndent("\n" +
                            "     " + msg + "\n" +
                            "     " + Log.getStackTraceString(exc) + "\n" +
                            "     "));
        }
        Log.e(TAG, msg, exc);
    }

    /**
     * Works like error with a throwable but writes only to the sink; logcat gets nothing.
     */
    public static final void recordError(String msg, Throwable exc) {
        LogSink logSink = ServiceLocator.getLogSink();
        if (logSink != null) {
            logSink.log(LogLevel.ERROR,
                    kotlin.text.StringsKt.trimIndent("\n" +
                            "     " + msg + "\n" +
                            "     " + Log.getStackTraceString(exc) + "\n" +
                            "     ")
            );
        }
    }

    public static final void debug(String msg, Throwable exc) {
        LogSink logSink = ServiceLocator.getLogSink();
        if (logSink != null) {
            logSink.log(LogLevel.DEBUG,
                    kotlin.text.StringsKt.trimIndent("\n" +
                            "     " + msg + "\n" +
                            "     " + Log.getStackTraceString(exc) + "\n" +
                            "     ")
            );
        }
        // Calling through INSTANCE reaches the same static check, so the result is the same as
        // calling it directly.
        if (INSTANCE.isDebugEnabled()) {
            Log.d(TAG, msg, exc);
        }
    }

}
