/*
 * Stores new metadata for the registered user and then syncs the user. It refuses null metadata
 * and any map whose ContentUtils.getSize result is above 51200, so a result of exactly 51200 is
 * accepted.
 */
package com.syvinor.shake.internal

internal class UpdateUserMetadataUseCase(
    private val userRepository: UserRepository,
    private val syncUserUseCase: SyncUserUseCase
) : SuspendUseCase<UpdateUserMetadataUseCase.Params, Unit>() {

    override suspend operator fun invoke(updateUserMetadataParams: Params?) {
        try {
            val metadata = updateUserMetadataParams?.metadata

            ShakeLogger.debug("Updating user metadata...")
            if (metadata == null) {
                ShakeLogger.warn("Cannot update user. Metadata not provided.")
                return
            } else if (ContentUtils.getSize(metadata) > 51200L) {
                ShakeLogger.warn(
                    "Cannot update user. Max metadata size is 51200"
                )
                return
            }

            // The size checks run before the user is read, so oversized input is refused even when
            // no user is registered.
            val user = userRepository.getUser()
            if (user == null) {
                ShakeLogger.warn("Cannot update user. User not registered.")
                return
            }

            // A failure in either step is logged at debug level and swallowed, so the caller gets
            // no sign that the update did not happen.
            userRepository.updateUserMetadata(metadata)
            syncUserUseCase()
        } catch (e: Exception) {
            ShakeLogger.debug("Failed to update user metadata. ${e.message}")
        }
    }

    data class Params(val metadata: Map<String, Any>)
}
