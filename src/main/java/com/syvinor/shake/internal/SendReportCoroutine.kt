package com.syvinor.shake.internal

import android.app.Activity
import com.syvinor.shake.ShakeReportConfiguration
import com.syvinor.shake.internal.domain.models.ShakeReport
import com.syvinor.shake.report.ReportType
import com.syvinor.shake.report.ShakeReportData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * Body of ShakeReportService.sendReportAsync: one silent report at a time builds the report with
 * the files of both data objects, sends it and, when the configuration asks for it and an
 * activity is shown, shows the "ticket sent" dialog there. type is a ReportType value; any other
 * value sends an automatic report.
 */
class SendReportCoroutine(
    private val service: ShakeReportService,
    private val screenInfo: ShakeReportData?,
    private val reportData: ShakeReportData?,
    private val configuration: ShakeReportConfiguration,
    private val type: String?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        ShakeReportService.getSendingState(service).withLock {
            try {
                val data = ShakeReportService.mergeAttachments(service, screenInfo, reportData)
                val reportType = ReportType.values().firstOrNull { it.value == type } ?: ReportType.AUTOMATIC
                val factory = ShakeReportService.getShakeReportGenerator(service)
                val report = factory.generateReport(
                    false, configuration.isScreenshotIncluded, configuration.isVideoIncluded, data, reportType
                ) as ShakeReport
                val sent = suspendCoroutineUninterceptedOrReturn<Boolean> {
                    ShakeReportService.submitReport(service, report, it)
                }
                ShakeLogger.debug("Silent report sent: $sent")
                val activity = ShakeReportService.getScreenProvider(service).activityReference?.get() as Activity?
                if (configuration.isSentMessageShown && activity != null) {
                    withContext(Dispatchers.Main) {
                        suspendCoroutineUninterceptedOrReturn<Any?> { ShowTicketDialogAction(service, activity, null).invoke(this, it) }
                    }
                }
            } catch (e: Exception) {
                ShakeLogger.debug("Failed to send silent report.", e)
            }
        }
    }
}
