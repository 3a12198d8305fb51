package com.syvinor.shake.internal;

import java.util.Map;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Holds the resume state for UpdateUserMetadataUseCase.invoke, with the key and sink saved across
 * suspensions.
 */
public final class UpdateUserMetadataContinuation extends ContinuationImpl {
    public Map key;
    public int label;
    public final UpdateUserMetadataUseCase owner;
    public Object result;
    public UpdateUserMetadataUseCase sink;

    public UpdateUserMetadataContinuation(UpdateUserMetadataUseCase updateUserMetadataUseCase, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = updateUserMetadataUseCase;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit is ORed in, which keeps the state held in the lower bits of label.
        this.label |= Integer.MIN_VALUE;
        return this.owner.invoke(null, this);
    }
}
