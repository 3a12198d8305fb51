package com.syvinor.shake.internal

import com.syvinor.shake.internal.domain.models.ShakeReport

/**
 * Opens a new chat: sends the report, which the server turns into a ticket, then sends the first
 * message to that ticket.
 */
class ReportDataSource(
    private val sendShakeReportUseCase: SendShakeReportUseCase,
    private val ticketRepository: TicketRepository
) {
    /** The report the next new chat is opened with. */
    var report: ShakeReport? = null

    /** Sends key as the first message of a new ticket and returns the ticket's id. */
    suspend fun loadData(key: String?): Any? {
        val data = sendShakeReportUseCase.invoke(SendShakeReportUseCase.Params(report ?: ShakeReport())) as String
        ticketRepository.sendChatMessage(data, key)
        return data
    }
}
