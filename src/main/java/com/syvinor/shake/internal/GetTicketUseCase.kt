/*
 * Fetches a ticket by id only when the stored user has a non-empty userId. With no user, or a null
 * or empty userId, it returns null without calling the ticket repository.
 */
package com.syvinor.shake.internal

internal class GetTicketUseCase(
    private val ticketRepository: TicketRepository,
    private val userRepository: UserRepository
) : SuspendUseCase<GetTicketUseCase.Params?, Any?>() {

    override suspend operator fun invoke(params: Params?): Any? {
        val ticketId = params?.ticketId ?: ""

        val user = userRepository.getUser()
        val userId = user?.userId

        return if (userId.isNullOrEmpty()) {
            null
        } else ticketRepository.getTicket(ticketId)
    }

    data class Params(val ticketId: String)
}
