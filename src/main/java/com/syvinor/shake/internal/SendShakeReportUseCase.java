/*
 * Suspending use case that sends one ShakeReport through the ShakeConfigStore and yields its
 * ticket id. invoke wraps the caller's continuation, passes a SendReportCallback to sendReport,
 * and suspends until that callback resumes with the id or with an exception.
 */
package com.syvinor.shake.internal;

import com.syvinor.shake.internal.domain.models.ShakeReport;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.internal.Intrinsics;

public final class SendShakeReportUseCase extends SuspendUseCase {
    private final ShakeConfigStore shakeReportManager;

    public SendShakeReportUseCase(ShakeConfigStore shakeReportManager) {
        this.shakeReportManager = shakeReportManager;
    }

    @Override
    public Object invoke(Object params, kotlin.coroutines.Continuation continuation) {
        // Bridge for the generic SuspendUseCase signature; a params object of any other type fails
        // the cast with ClassCastException.
        return invoke((Params) params, continuation);
    }

    public Object invoke(Params params, kotlin.coroutines.Continuation continuation) {
        if (params == null) {
            // sneakyThrow throws by itself, so the outer throw never runs; it is only there so the
            // statement compiles.
            throw sneakyThrow(new Exception("Params not provided"));
        }

        final kotlin.coroutines.SafeContinuation safeContinuation = new kotlin.coroutines.SafeContinuation(IntrinsicsKt.intercepted(continuation));

        shakeReportManager.sendReport(
                params.getShakeReport(),
                new SendReportCallback(safeContinuation)
        );

        // getOrThrow returns the id at once if the callback has already run, and otherwise returns
        // the suspended marker; a failure reaches the caller as a thrown exception.
        Object result = safeContinuation.getOrThrow();

        return result;
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static final class Params {
        private final ShakeReport shakeReport;

        public Params(ShakeReport shakeReport) {
            this.shakeReport = shakeReport;
        }



        public final ShakeReport getShakeReport() { return shakeReport; }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof Params)) return false;

            Params params = (Params) o;
            return Intrinsics.areEqual(shakeReport, params.shakeReport);
        }

        @Override
        public int hashCode() {
            return shakeReport.hashCode();
        }

        @Override
        public String toString() {
            return "Params(shakeReport=" + shakeReport + ')';
        }
    }
}
