package com.syvinor.shake.internal;

/**
 * Resume state for SettingsLoader.load. receiver, key and value keep the call's locals, and result
 * holds the value it resumed with.
 */
public final class SaveContinuation extends Q3.c_2
{
    public SettingsLoader receiver;
    public String key;
    public String value;
    public Object result;
    public int labelBits;
    public final SettingsLoader loader;
    
    public SaveContinuation(final SettingsLoader loader, final kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.loader = loader;
    }
    
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // flag the resumed call for the state machine
        this.labelBits |= Integer.MIN_VALUE;
        return this.loader.load(null, this);
    }
}
