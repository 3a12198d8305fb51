/*
 * Saved state for a suspended Preferences.load call, keeping the receiver, key, last result and
 * label bits; on resume it records the result, sets the label's top bit and calls load again with
 * a null first argument and itself.
 */
package com.syvinor.shake.internal;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadContinuation extends ContinuationImpl
{
    public Preferences receiver;
    public String key;
    public Object result;
    public int labelBits;
    public final Preferences preferences;
    
    public LoadContinuation(final Preferences preferences, final kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.preferences = preferences;
    }
    
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // flag the resumed call for the state machine
        this.labelBits |= Integer.MIN_VALUE;
        return this.preferences.load(null, this);
    }
}
