package com.syvinor.shake.internal;

/**
 * Told of an uncaught exception before the next handler of the chain runs.
 */
public interface UncaughtCrashListener {
    void onUncaughtException(Thread thread, Throwable throwable);
}
