package com.syvinor.shake.internal;

/**
 * Resume state for ItemFetcher.fetch. receiver and key keep the call's locals, and fetchResult
 * holds the value it resumed with.
 */
public final class FetchContinuation extends Q3.c_2
{
    public ItemFetcher receiver;
    public String key;
    public Object fetchResult;
    public int fetchLabelBits;
    public final ItemFetcher fetchSource;
    
    public FetchContinuation(final ItemFetcher fetchSource, final kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.fetchSource = fetchSource;
    }
    
    @Override
    public final Object invokeSuspend(final Object fetchResult) {
        this.fetchResult = fetchResult;
        // flag the resumed call for the state machine
        this.fetchLabelBits |= Integer.MIN_VALUE;
        return this.fetchSource.fetch(null, this);
    }
}
