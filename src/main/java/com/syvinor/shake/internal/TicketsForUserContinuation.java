/*
 * Carries TicketsForUserUseCase.invoke's state across a suspension: result and label record where
 * to resume, useCase keeps a value across it, and invokeSuspend re-enters invoke with a null
 * argument and this object.
 */
package com.syvinor.shake.internal;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TicketsForUserContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public TicketsForUserUseCase useCase;
    public final TicketsForUserUseCase owner;

    public TicketsForUserContinuation(TicketsForUserUseCase owner, kotlin.coroutines.Continuation $completion) {
        super($completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.invoke(null, this);
    }
}
