/*
 * Stores an end-user id and syncs it, after checking that the id is non-empty and at most 256
 * characters long. A 256-character id passes, while a 257-character one is only logged. If the
 * stored user already has the same id, nothing happens. A different id first unregisters the old
 * user, then saves and syncs the new one. Any exception is caught and logged at debug level, so
 * the caller never sees a failure.
 */
package com.syvinor.shake.internal

internal class RegisterUserUseCase(
    private val userRepository: UserRepository,
    private val unregisterUserUseCase: UnregisterUserUseCase,
    private val syncUserUseCase: SyncUserUseCase,
) : SuspendUseCase<RegisterUserUseCase.Params, Unit>() {

    data class Params(
        val id: String?
    )

    override suspend fun invoke(params: Params?) {
        try {
            val id = params?.id

            ShakeLogger.debug("Registering user...")

            if (id.isNullOrEmpty()) {
                ShakeLogger.warn("Cannot register user. Id not provided")
                return
            }

            if (id.length > 256) {
                ShakeLogger.warn("Cannot register user. Max id length is 256")
                return
            }

            val user = userRepository.getUser()
            if (user != null) {
                if (user.endUserId == id) {
                    ShakeLogger.debug("User already registered. Skipping registration.")
                    return
                } else {
                    ShakeLogger.debug("User already registered.")
                    // The previous user is unregistered before the new id is saved, so the save in
                    // the next step is not undone by the unregister.
                    unregisterUserUseCase(null)
                }
            }

            userRepository.saveUser(id)
            // The sync runs only after saveUser returns, so it sees the new id.
            syncUserUseCase(null)
        } catch (e: Exception) {
            ShakeLogger.debug("Failed to register user. " + e.message)
        }
    }
}
