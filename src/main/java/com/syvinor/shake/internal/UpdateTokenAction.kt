package com.syvinor.shake.internal

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The work FirebaseTokenUpdater.updateToken launches: stores the push token, then syncs the user so
 * the server gets it. A failed sync is only logged.
 */
internal class UpdateTokenAction(
    private val params: FirebaseTokenUpdater.Params?,
    private val updater: FirebaseTokenUpdater,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            FirebaseTokenUpdater.getTokenStorage(updater).save(params?.token)
            FirebaseTokenUpdater.getSyncUser(updater).invoke()
        } catch (e: Exception) {
            ShakeLogger.debug("Failed to set Firebase token. " + e.message)
        }
    }
}
