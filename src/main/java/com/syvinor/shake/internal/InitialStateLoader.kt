package com.syvinor.shake.internal

/**
 * Loads what the new-ticket screen shows besides the form: the toolbar badge, raised while any
 * chat ticket holds an unread message. Collects until the view model's scope is cancelled.
 */
internal class InitialStateLoader(private val viewModel: NewTicketViewModel) {

    suspend fun execute() {
        val tickets = ServiceLocator.getTicketRepository()?.observeTickets() ?: return
        tickets.collect { list ->
            viewModel.unreadBadgeEvent.value = list.any { !it.read }
        }
    }
}
