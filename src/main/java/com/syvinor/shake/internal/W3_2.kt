package com.syvinor.shake.internal

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/**
 * Launched by TicketSyncTask: follows the stored chat messages and, each time the number of
 * unread ones changes, stores it as the task's page index and hands it to the host's listener on
 * the main thread. The continuation argument is not used; launch gives the block its own.
 */
@Suppress("UNUSED_PARAMETER")
internal class W3_2(
    private val task: TicketSyncTask,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        TicketSyncTask.`access$getTicketRepository$p`(task).observeChatMessages()
            .map { messages -> messages.count { !it.isRead } }
            .distinctUntilChanged()
            .collect { count ->
                task.setPageIndex(count)
                @Suppress("UNCHECKED_CAST")
                withContext(Dispatchers.Main, UnreadCountUpdateCoroutine(task, null) as suspend CoroutineScope.() -> Any?)
            }
    }
}
