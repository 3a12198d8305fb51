package com.syvinor.shake.internal

import com.syvinor.shake.internal.domain.models.User
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlin.coroutines.Continuation

/**
 * Opens a ticket with the new chat's first message, once a user is registered, and posts the
 * ticket's id.
 */
internal class SendMessageAction(
    private val viewModel: NewChatViewModel,
    private val message: String,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        val user = NewChatViewModel.getUserUseCase(viewModel).execute(Unit)
            .first { user -> !(user as User?)?.userId.isNullOrEmpty() } as User
        (MarkSendingJob(viewModel, null) as suspend CoroutineScope.() -> Unit).invoke(scope)
        try {
            val dataSource = NewChatViewModel.getReportDataSource(viewModel)
            dataSource.report = NewChatViewModel.getReport(viewModel)
            // The ticket is the registered user's, so the report carries its id.
            dataSource.report?.userId = user.userId
            val ticketId = dataSource.loadData(message) as String
            (NewTicketIdJob(viewModel, ticketId, null) as suspend CoroutineScope.() -> Unit).invoke(scope)
        } catch (e: Exception) {
            ShakeLogger.error("Failed to start the chat.", e)
            viewModel.sendingState.value = false
        }
    }
}
