/*
 * Returns the repository's tickets only when the stored user has a non-empty userId, and otherwise
 * returns null without querying.
 */
package com.syvinor.shake.internal

import com.syvinor.shake.internal.domain.models.Ticket

internal class TicketsForUserUseCase(
    private val ticketRepository: TicketRepository,
    private val userRepository: UserRepository
) : SuspendUseCase<Unit, List<Ticket>?>() {

    override suspend fun invoke(params: Unit?): List<Ticket>? {
        val userId = userRepository.getUser()?.userId
        if (!userId.isNullOrEmpty()) {
            // getTickets takes no user id, so the check above only gates the call.
            return ticketRepository.getTickets()
        }
        return null
    }

}
