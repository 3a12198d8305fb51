package com.syvinor.shake.internal

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Keeps the new chat's user up to date.
 */
internal class LoadMessagesAction(
    private val viewModel: ChatViewModel2,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        ChatViewModel2.`access$getAppLifecycle$p`(viewModel).execute(Unit).collect(UserFlowCollector(viewModel, 1))
    }
}
