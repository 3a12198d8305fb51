package com.syvinor.shake.internal

import com.syvinor.shake.internal.domain.models.ShakeReport
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

/**
 * Launched on an invocation: builds a fresh report (screenshot, video and report data as the
 * invocation asks) and opens the new ticket screen with it.
 */
internal class TrackEventJob(
    private val controller: ShakeController,
    private val useNewVideoFile: Boolean,
    private val captureScreenshot: Boolean,
    private val startRecording: Boolean,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val factory = ShakeController.getReportFactory(controller)
        // Mask 24 keeps the three flags and takes the default report data and the manual type.
        val report = suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
            ShakeReportFactory.`generateReport$default`(
                factory, useNewVideoFile, captureScreenshot, startRecording, null, null,
                continuation, 24, null
            )
        } as ShakeReport
        controller.submitReport(report.localScreenshot ?: "", report.localVideo ?: "", report)
    }
}
