package com.syvinor.shake.internal;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Resume state for UpdateUserIdUseCase.invoke. key keeps the call's argument, and result holds the
 * value it resumed with.
 */
public final class UpdateUserIdContinuation extends ContinuationImpl
{
    public UpdateUserIdUseCase receiver;
    public String key;
    public Object result;
    public int labelBits;
    public final UpdateUserIdUseCase useCase;
    
    public UpdateUserIdContinuation(final UpdateUserIdUseCase useCase, final kotlin.coroutines.Continuation continuation) {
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
