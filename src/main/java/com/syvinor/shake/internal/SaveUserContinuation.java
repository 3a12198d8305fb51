/*
 * Saved state for a suspended UserStore.saveUser call, keeping the receiver, a DbUser, the last
 * result and label bits; resuming records the result, sets the label's top bit and calls saveUser
 * again with this object as its only argument.
 */
package com.syvinor.shake.internal;

import com.syvinor.shake.internal.data.db.models.DbUser;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SaveUserContinuation extends ContinuationImpl
{
    public UserStore receiver;
    public DbUser user;
    public Object result;
    public int labelBits;
    public final UserStore store;
    
    public SaveUserContinuation(final UserStore store, final kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.store = store;
    }
    
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // flag the resumed call for the state machine
        this.labelBits |= Integer.MIN_VALUE;
        return this.store.saveUser(this);
    }
}
