package com.syvinor.shake.internal

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Launched by NotificationReceiver for an inline reply: sends the text as the user's chat message
 * of the ticket. The continuation argument is not used; launch gives the block its own.
 */
@Suppress("UNUSED_PARAMETER")
internal class SendReplyAction(
    private val ticketId: String,
    private val text: String,
    private val receiver: NotificationReceiver,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        NotificationReceiver.getTicketRepository(receiver).sendChatMessage(ticketId, text)
    }
}
