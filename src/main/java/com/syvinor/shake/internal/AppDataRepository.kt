package com.syvinor.shake.internal

/**
 * The app data of AppDataSyncUseCase: fetches the app config, keeps it in the config store and
 * hands its switches to the feature flags. On a failed call the earlier values stay.
 */
class AppDataRepository(
    private val configStore: ShakeConfigStore,
    private val featureFlagProvider: FeatureFlagProvider
) : SuspendAction {

    /**
     * Blocks the calling thread; AppDataSyncUseCase runs it on the IO dispatcher.
     */
    override suspend fun execute(): Any? {
        val response = configStore.api.getAppConfig().execute()
        val config = response.body()
        if (response.isSuccessful && config != null) {
            configStore.remoteConfig = config
            config.applyTo(featureFlagProvider)
        } else {
            ShakeLogger.debug("App config request answered ${response.code()}")
        }
        return Unit
    }
}
