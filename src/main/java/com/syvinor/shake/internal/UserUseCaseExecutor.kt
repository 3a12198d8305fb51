package com.syvinor.shake.internal

/**
 * The user sync that follows the app data sync.
 */
fun interface UserUseCaseExecutor {
    suspend fun execute()
}
