package com.syvinor.shake.internal

/**
 * Sends the stored user to the server and keeps the app user id it answers; see
 * UserStore.syncUser. Failures are thrown to the caller. As the UserUseCaseExecutor it is the user
 * sync that follows the app data sync.
 */
internal class SyncUserUseCase(
    private val userRepository: UserRepository
) : SuspendUseCase<Any, Unit>(), UserUseCaseExecutor {

    override suspend fun invoke(params: Any?) {
        ShakeLogger.debug("Syncing user...")
        userRepository.syncUser()
    }

    override suspend fun execute() = invoke()
}
