package com.syvinor.shake.internal

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Body of AppDataSyncUseCase: fetches the app data, then syncs the user. A failure is only logged.
 */
class AppDataSyncCoroutine(
    private val useCase: AppDataSyncUseCase,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            AppDataSyncUseCase.getAppRepository(useCase).execute()
            AppDataSyncUseCase.getUserUseCaseExecutor(useCase).execute()
        } catch (e: Exception) {
            ShakeLogger.debug("Failed to sync app data.", e)
        }
    }
}
