/*
 * Saved state for a suspended UserStore.refreshUser call, holding just the last result and label
 * bits; resuming records the result, sets the label's top bit and calls refreshUser again with
 * itself.
 */
package com.syvinor.shake.internal;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RefreshUserContinuation extends ContinuationImpl
{
    public Object result;
    public int labelBits;
    public final UserStore store;
    
    public RefreshUserContinuation(final UserStore store, final kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.store = store;
    }
    
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // flag the resumed call for the state machine
        this.labelBits |= Integer.MIN_VALUE;
        return this.store.refreshUser(this);
    }
}
