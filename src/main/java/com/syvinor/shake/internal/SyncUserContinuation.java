package com.syvinor.shake.internal;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Resume frame for SyncUserUseCase.invoke. It sets the sign bit of label, keeping the lower
 * bits, then re-enters with this frame.
 */
public final class SyncUserContinuation extends ContinuationImpl {
    public int label;

    public SyncUserContinuation(SyncUserUseCase syncUserUseCase, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = syncUserUseCase;
    }

    public Object result;
    public Object key;
    public SyncUserUseCase service;
    public final SyncUserUseCase owner;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.invoke(null, this);
    }
}
