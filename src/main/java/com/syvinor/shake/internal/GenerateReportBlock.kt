/*
 * Adapts report generation to a raw coroutine body. invoke starts generate on the caller's
 * continuation. generate then runs the screenshot action, the optional recording hand-off and the
 * build action in that order, each through run or suspendCoroutineUninterceptedOrReturn, so any
 * step may suspend.
 */
package com.syvinor.shake.internal

import com.syvinor.shake.internal.domain.models.ShakeReport
import com.syvinor.shake.report.ReportType
import com.syvinor.shake.report.ShakeReportData
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * Body of ShakeReportFactory.generateReport: takes the screenshot, collects the screen recording
 * and builds the report, which carries the paths of both ("" when not taken).
 */
internal class GenerateReportBlock(
    private val captureScreenshot: Boolean,
    private val factory: ShakeReportFactory,
    private val useNewVideoFile: Boolean,
    private val startRecording: Boolean,
    private val reportData: ShakeReportData?,
    private val reportType: ReportType?,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?
) : Function2<CoroutineScope, Continuation<ShakeReport>, Any?> {

    override fun invoke(scope: CoroutineScope, completion: Continuation<ShakeReport>): Any? {
        val block: suspend CoroutineScope.() -> ShakeReport = { generate(this) }
        // Returns the report at once if no step suspended; otherwise it returns the
        // COROUTINE_SUSPENDED marker and completion is resumed with the report later.
        return block.startCoroutineUninterceptedOrReturn(scope, completion)
    }

    private suspend fun generate(scope: CoroutineScope): ShakeReport {
        val screenshot = run(CaptureScreenshotAction(captureScreenshot, factory, null), scope) as String?
        val video = if (startRecording) {
            // startRecording gets this continuation and either returns the video path directly or
            // resumes the continuation with it later.
            suspendCoroutineUninterceptedOrReturn<String?> { ShakeReportFactory.startRecording(factory, it) }
        } else {
            null
        }
        // The non-null cast throws if the action yields null or something that is not a
        // ShakeReport.
        val report = run(BuildShakeReportAction(true, factory, reportData, reportType, null), scope) as ShakeReport
        report.localScreenshot = screenshot ?: ""
        report.localVideo = video ?: ""
        return report
    }

    private suspend fun run(action: Function2<Any?, Any?, Any?>, scope: CoroutineScope): Any? =
        suspendCoroutineUninterceptedOrReturn { action.invoke(scope, it) }
}
