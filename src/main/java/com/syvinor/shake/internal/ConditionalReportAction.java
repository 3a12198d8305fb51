package com.syvinor.shake.internal;

import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Captures a screenshot through reportBuilder only when includeReport is true; otherwise it
 * returns null. Each call to invoke runs a fresh copy made by create.
 */
public final class ConditionalReportAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean includeReport;

    public final ShakeReportFactory reportBuilder;

    public ConditionalReportAction(boolean includeReport, ShakeReportFactory reportBuilder, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.includeReport = includeReport;
        this.reportBuilder = reportBuilder;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        return new ConditionalReportAction(includeReport, reportBuilder, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ConditionalReportAction) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object invocationResult) {
        ResultKt.throwOnFailure(invocationResult);
        if (includeReport) {
            return ShakeReportFactory.captureScreenshotOfActivity(reportBuilder);
        }
        return null;
    }
}
