/*
 * Stores a new id for the registered user and then syncs the user. It rejects a missing or empty
 * id and any id longer than 256 characters, so a 256-character id passes and a 257-character one
 * is refused.
 */
package com.syvinor.shake.internal

internal class UpdateUserIdUseCase(
    private val userRepository: UserRepository,
    private val syncUserUseCase: SyncUserUseCase
) : SuspendUseCase<UpdateUserIdUseCase.Params, Unit>() {

    override suspend fun invoke(updateUserIdParams: Params?) {
        try {
            val id = updateUserIdParams?.id

            ShakeLogger.debug("Updating user id...")
            if (id.isNullOrEmpty()) {
                ShakeLogger.warn("Cannot update user. Id not provided")
                return
            } else if (id.length > 256) {
                ShakeLogger.warn("Cannot update user. Max id length is 256")
                return
            }

            val user = userRepository.getUser()
            if (user == null) {
                ShakeLogger.warn("Cannot update user. User not registered.")
                return
            }

            // The id is stored before the sync runs. An exception from either step is only logged
            // at debug level and is not rethrown.
            userRepository.updateUserId(id)
            syncUserUseCase()
        } catch (e: Exception) {
            ShakeLogger.debug("Failed to update user id. ${e.message}")
        }
    }

    data class Params(val id: String?)
}
