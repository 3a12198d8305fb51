/*
 * Coroutine body that builds a Shake report from the stored factory, data and type, or yields null
 * when includeReport is false. invoke makes a fresh copy through create with the given completion
 * and runs invokeSuspend on it, so each start gets its own instance. invokeSuspend has no
 * suspension point and finishes in one pass.
 */
package com.syvinor.shake.internal;

import com.syvinor.shake.report.ReportType;
import com.syvinor.shake.report.ShakeReportData;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class BuildShakeReportAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean includeReport;

    public final ShakeReportFactory reportFactory;

    public final ShakeReportData reportData;

    public final ReportType reportType;

    public BuildShakeReportAction(boolean includeReport, ShakeReportFactory reportFactory, ShakeReportData reportData, ReportType reportType, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.includeReport = includeReport;
        this.reportFactory = reportFactory;
        this.reportData = reportData;
        this.reportType = reportType;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        return new BuildShakeReportAction(includeReport, reportFactory, reportData, reportType, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // The scope is only cast, and create ignores it; an argument that is not a CoroutineScope
        // throws ClassCastException.
        return ((BuildShakeReportAction) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object invocationResult) {
        // A failure in the resume value is rethrown here, so buildReport never runs after a failed
        // start.
        ResultKt.throwOnFailure(invocationResult);
        return includeReport ? ShakeReportFactory.buildReport(reportFactory, reportData, reportType) : null;
    }
}
