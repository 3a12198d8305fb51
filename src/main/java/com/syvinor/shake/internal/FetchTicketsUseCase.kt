package com.syvinor.shake.internal

import com.syvinor.shake.chat.ChatNotification
import kotlinx.coroutines.launch

/**
 * Syncs the registered user's tickets with the server and notifies about new messages. execute
 * returns at once; the sync runs on this use case's scope.
 */
internal class FetchTicketsUseCase(
    private val ticketRepository: TicketRepository,
    private val userRepository: UserRepository
) : UseCase() {

    override fun execute(input: Any?): Any {
        flow.launch { execute() }
        return Unit
    }

    suspend fun execute(): Any {
        val userId = userRepository.getUser()?.userId
        // Tickets belong to a registered user; without one there is nothing to fetch.
        if (userId.isNullOrEmpty()) return Unit
        try {
            notifyNewMessages(this, userId, ticketRepository.syncTickets())
        } catch (e: Exception) {
            ShakeLogger.error("Failed to fetch tickets.", e)
        }
        return Unit
    }

    companion object {
        /** Shows a notification for each ticket with a new message, addressed to the user. */
        @JvmStatic
        suspend fun notifyNewMessages(useCase: FetchTicketsUseCase, userId: Any?, notifications: Any?) {
            (notifications as List<*>).forEach { notification ->
                notification as ChatNotification
                notification.userId = userId as String?
                ServiceLocator.getChatNotificationManager()?.showChatNotification(ChatNotificationManager.Params(notification))
            }
        }
    }
}
