/*
 * Collects the user use case's flow for the life of the view model's scope. Each user is passed to
 * UserFlowCollector kind 1, while ObserveUserRegisteredAction reads the same source with kind 0.
 */
package com.syvinor.shake.internal

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Keeps the new chat's user up to date.
 */
internal class ObserveUserAction(
    private val viewModel: NewChatViewModel,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        NewChatViewModel.getUserUseCase(viewModel).execute(Unit).collect(UserFlowCollector(viewModel, 1))
    }
}
