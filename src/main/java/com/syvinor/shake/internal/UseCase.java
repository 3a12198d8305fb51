/*
 * Base for use cases: each instance owns its own coroutine scope on the IO dispatcher, which
 * subclasses launch work into through getFlow. execute is the single untyped entry point.
 */
package com.syvinor.shake.internal;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

public abstract class UseCase {
    private final kotlinx.coroutines.CoroutineScope flow;

    public abstract Object execute(Object input);

    public UseCase() {
        // The scope is built once per instance, so two use-case objects never share a scope.
        this.flow = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO());
    }

    public final kotlinx.coroutines.CoroutineScope getFlow() {
        return flow;
    }

    // Default-argument entry point: mask bit 1 replaces the input with null
    public static Object execute$default(UseCase useCase, Object input, int mask, Object marker) {
        // A non-null marker is rejected before execute runs.
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: execute");
        }
        return useCase.execute((mask & 1) != 0 ? null : input);
    }
}
