package com.syvinor.shake.internal;

/**
 * Resume state for RefreshSource.refresh. key keeps the call's argument, and result holds the
 * value it resumed with.
 */
public final class RefreshContinuation extends Q3.c_2
{
    public RefreshSource receiver;
    public String key;
    public Object result;
    public int labelBits;
    public final RefreshSource source;
    
    public RefreshContinuation(final RefreshSource source, final kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.source = source;
    }
    
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // flag the resumed call for the state machine
        this.labelBits |= Integer.MIN_VALUE;
        return this.source.refresh(null, this);
    }
}
