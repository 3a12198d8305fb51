package com.syvinor.shake.internal

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/**
 * Launched by UnreadCountUseCase: follows the stored chat messages and, each time the number of
 * unread ones changes, stores it as the use case's unread count and hands it to the host's
 * listener on the main thread. The continuation argument is not used; launch gives the block its
 * own.
 */
@Suppress("UNUSED_PARAMETER")
internal class UnreadCountObserver(
    private val useCase: UnreadCountUseCase,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        UnreadCountUseCase.getTicketRepository(useCase).observeChatMessages()
            .map { messages -> messages.count { !it.isRead } }
            .distinctUntilChanged()
            .collect { count ->
                useCase.setUnreadCount(count)
                @Suppress("UNCHECKED_CAST")
                withContext(Dispatchers.Main, UnreadCountUpdateCoroutine(useCase, null) as suspend CoroutineScope.() -> Any?)
            }
    }
}
