/*
 * Passes an uncaught exception first to an optional crash listener and then to an optional next
 * handler, so it can sit in front of a handler it wraps; either stage is skipped while it is
 * unset.
 */
package com.syvinor.shake.internal;

public class ChainedCrashHandler implements Thread.UncaughtExceptionHandler {
    private UncaughtCrashListener crashListener;
    private Thread.UncaughtExceptionHandler nextHandler;

    public void setCrashListener(UncaughtCrashListener listener) {
        this.crashListener = listener;
    }

    public void setNextHandler(Thread.UncaughtExceptionHandler exceptionHandler) {
        this.nextHandler = exceptionHandler;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        UncaughtCrashListener listener = this.crashListener;
        if (listener != null) {
            listener.onUncaughtException(thread, throwable);
        }

        // If the listener throws, this handler is never reached.
        Thread.UncaughtExceptionHandler handler = this.nextHandler;
        if (handler != null) {
            handler.uncaughtException(thread, throwable);
        }

    }
}
