package com.syvinor.shake.internal;

/**
 * Records a crash, then passes the same exception on to the handler that was installed earlier.
 */
public final class CrashHandlerWrapper implements Thread.UncaughtExceptionHandler {
    public final CrashReporter reporter;
    public final Thread.UncaughtExceptionHandler defaultHandler;

    public CrashHandlerWrapper(CrashReporter reporter, Thread.UncaughtExceptionHandler defaultHandler) {
        this.reporter = reporter;
        this.defaultHandler = defaultHandler;
    }

    @Override
    public final void uncaughtException(Thread thread, Throwable throwable) {
        CrashReporter reporter = this.reporter;
        try {
            String crashLabel = "Crash";
            Logger.recordError(crashLabel, throwable);
            // The error is always logged, but it is stored only when shouldReport agrees.
            if (CrashReporter.shouldReport(reporter, throwable)) {
                CrashStore store = CrashReporter.getStore(reporter);
                store.save(crashLabel);
            }
        } catch (Exception ex) {
            // Crash recording must never prevent the previous handler from running
        }

        // This sits outside the try so the earlier handler gets every crash. With no earlier
        // handler, handling stops here.
        Thread.UncaughtExceptionHandler handler = this.defaultHandler;
        if (handler != null) {
            handler.uncaughtException(thread, throwable);
        }
    }
}
