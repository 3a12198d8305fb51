/*
 * Removes the current user's local state. If a user is stored, it disconnects chat, clears the
 * user data, ticket list, local ticket data, chat messages and fetch timestamp, and then clears
 * pending chat notifications.
 */
package com.syvinor.shake.internal

internal class UnregisterUserUseCase(
    private val userRepository: UserRepository,
    private val ticketRepository: TicketRepository,
    private val fetchTimestampStorage: ValueStorage<*>,
    private val disconnectChatUseCase: DisconnectChatUseCase,
    private val clearChatNotificationsUseCase: ClearChatNotificationsUseCase
) : SuspendUseCase<Unit, Unit>() {

    override suspend fun invoke(unregisterUserParams: Unit?) {
        // Any exception is caught and logged, so a failing step leaves the earlier steps done,
        // skips the rest, and never reaches the caller.
        try {
            ShakeLogger.info("Unregistering user...")

            val user = userRepository.getUser()
            if (user == null) {
                // User not registered
                ShakeLogger.info("User not existing. Skipping unregister.")
                return
            }

            disconnectChatUseCase()

            // Clear all user data
            userRepository.clearUserData()
            ticketRepository.clearTicketList()
            ticketRepository.clearLocalData()
            ticketRepository.clearChatMessages()
            fetchTimestampStorage.clear()

            // Clear pending notifications messages
            clearChatNotificationsUseCase.execute()

            ShakeLogger.info("User unregistered.")
        } catch (e: Exception) {
            ShakeLogger.error("Failed to unregister user.", e)
        }
    }
}
