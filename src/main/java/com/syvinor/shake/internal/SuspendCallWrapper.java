package com.syvinor.shake.internal;

/**
 * Holds the resume state for SuspendingUseCase.invoke between suspensions.
 */
public final class SuspendCallWrapper extends Q3.c_2 {
    public SuspendingUseCase savedOwner;
    public int label;
    public final SuspendingUseCase owner;
    public Object result;

    public SuspendCallWrapper(SuspendingUseCase suspendingUseCase, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = suspendingUseCase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit is ORed in so the lower bits of label are kept for invoke.
        this.label |= Integer.MIN_VALUE;
        return this.owner.invoke(null, this);
    }
}
