package com.syvinor.shake.internal;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Resume state for UnregisterUserUseCase.invoke. receiver keeps the call's target, and result
 * holds the value it resumed with.
 */
public final class UnregisterUserContinuation extends ContinuationImpl
{
    public UnregisterUserUseCase receiver;
    public Object result;
    public int labelBits;
    public final UnregisterUserUseCase useCase;
    
    public UnregisterUserContinuation(final UnregisterUserUseCase useCase, final kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.useCase = useCase;
    }
    
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // flag the resumed call for the state machine
        this.labelBits |= Integer.MIN_VALUE;
        return this.useCase.invoke(null, this);
    }
}
