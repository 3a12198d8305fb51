package com.syvinor.shake.internal

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/**
 * Base of the use cases whose work suspends. scope() is the use case's own scope, for work it
 * starts without a caller waiting.
 */
abstract class SuspendUseCase<P, R> {
    private val scope = CoroutineScope(Dispatchers.IO)

    abstract suspend operator fun invoke(params: P? = null): R

    fun scope(): CoroutineScope = scope
}
