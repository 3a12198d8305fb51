/*
 * Coroutine body whose result is the value returned by invokeSuspend: a screenshot from
 * ShakeReportFactory, or null. The body hands its continuation to no call, so it finishes within
 * one invokeSuspend call.
 */
package com.syvinor.shake.internal;

import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Captures a screenshot through reportFactory only when captureScreenshot is true; otherwise it
 * returns null. Each call to invoke runs a fresh copy made by create.
 */
public final class CaptureScreenshotAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean captureScreenshot;

    public final ShakeReportFactory reportFactory;

    public CaptureScreenshotAction(boolean captureScreenshot, ShakeReportFactory reportFactory, kotlin.coroutines.Continuation continuation) {
        // Arity 2 matches Function2: the scope and the continuation.
        super(2, continuation);
        this.captureScreenshot = captureScreenshot;
        this.reportFactory = reportFactory;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        // The copy carries both fields and the new completion; the scope passed in as value is not
        // kept.
        return new CaptureScreenshotAction(captureScreenshot, reportFactory, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // The casts fail with ClassCastException for arguments of other types; the scope is not
        // otherwise used.
        return ((CaptureScreenshotAction) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object invocationResult) {
        // Rethrows if the coroutine was resumed with a failure, before the body runs.
        ResultKt.throwOnFailure(invocationResult);
        if (captureScreenshot) {
            return ShakeReportFactory.captureScreenshotOfActivity(reportFactory);
        }
        return null;
    }
}
