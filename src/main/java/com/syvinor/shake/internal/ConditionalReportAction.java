package com.syvinor.shake.internal;

/**
 * Captures a screenshot through reportBuilder only when includeReport is true; otherwise it
 * returns null. Each call to g runs a fresh copy made by create.
 */
public final class ConditionalReportAction extends Q3.g_2 implements W3.p_2 {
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
    public final Object g(Object obj, Object obj2) {
        return ((ConditionalReportAction) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object invocationResult) {
        a.a_2.W(invocationResult);
        if (includeReport) {
            return ShakeReportFactory.access$captureScreenshotOfActivity(reportBuilder);
        }
        return null;
    }
}
