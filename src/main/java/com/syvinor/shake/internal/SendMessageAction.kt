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
    private val viewModel: ChatViewModel2,
    private val message: String,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        val user = ChatViewModel2.`access$getAppLifecycle$p`(viewModel).execute(Unit)
            .first { user -> !(user as User?)?.userId.isNullOrEmpty() } as User
        (UserRefreshJob(viewModel, null) as suspend CoroutineScope.() -> Unit).invoke(scope)
        try {
            val dataSource = ChatViewModel2.`access$getReportDataSource$p`(viewModel)
            dataSource.report = ChatViewModel2.`access$getReport$p`(viewModel)
            // The ticket is the registered user's, so the report carries its id.
            dataSource.report?.userId = user.userId
            val ticketId = dataSource.loadData(message) as String
            (UserNameUpdateJob(viewModel, ticketId, null) as suspend CoroutineScope.() -> Unit).invoke(scope)
        } catch (e: Exception) {
            ShakeLogger.error("Failed to start the chat.", e)
            viewModel.sendingState.value = false
        }
    }
}
