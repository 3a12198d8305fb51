package com.syvinor.shake.internal

import kotlinx.coroutines.runBlocking
import java.util.concurrent.Executors

/**
 * Runs the user calls of the Shake facade off the caller's thread, one after another in the order
 * they were made, so e.g. metadata set right after registering finds the user.
 */
internal object UserCallRunner {
    private val executor = Executors.newSingleThreadExecutor()

    @JvmStatic
    fun registerUser(useCase: RegisterUserUseCase, id: String?) = run { useCase(RegisterUserUseCase.Params(id)) }

    @JvmStatic
    fun updateUserId(useCase: UpdateUserIdUseCase, id: String?) = run { useCase(UpdateUserIdUseCase.Params(id)) }

    @JvmStatic
    fun updateUserMetadata(useCase: UpdateUserMetadataUseCase, metadata: Map<String, Any>?) =
        run { useCase(metadata?.let { UpdateUserMetadataUseCase.Params(it) }) }

    @JvmStatic
    fun unregisterUser(useCase: UnregisterUserUseCase) = run { useCase() }

    private fun run(block: suspend () -> Unit) {
        executor.execute { runBlocking { block() } }
    }
}
