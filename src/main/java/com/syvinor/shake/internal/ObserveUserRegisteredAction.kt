package com.syvinor.shake.internal

import com.syvinor.shake.internal.domain.models.User
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.map
import kotlin.coroutines.Continuation

/**
 * Tells the new chat it is loading until a user is registered: only such a user can open a ticket.
 */
internal class ObserveUserRegisteredAction(
    private val viewModel: NewChatViewModel,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        NewChatViewModel.getUserUseCase(viewModel).execute(Unit)
            .map { user -> (user as User?)?.userId.isNullOrEmpty() }
            .collect(UserFlowCollector(viewModel, 0))
    }
}
