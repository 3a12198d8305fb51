package com.syvinor.shake.internal

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Launched by BackgroundSyncManager each time the app comes to the foreground: syncs the
 * registered user's tickets into the store. The continuation argument is not used; launch gives
 * the block its own.
 */
@Suppress("UNUSED_PARAMETER")
internal class SyncCoroutine(
    private val manager: BackgroundSyncManager,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val userId = BackgroundSyncManager.getUserRepository(manager).getUser()?.userId
        // Tickets belong to a registered user; without one there is nothing to sync.
        if (userId.isNullOrEmpty()) return
        try {
            BackgroundSyncManager.getTicketRepository(manager).syncTickets()
        } catch (e: Exception) {
            ShakeLogger.error("Failed to sync tickets.", e)
        }
    }
}
