/*
 * Resume frame for DisconnectChatUseCase.disconnect: it stores the resume value, sets the sign bit
 * of label while keeping the lower bits, and re-enters disconnect with itself.
 */
package com.syvinor.shake.internal;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DisconnectChatContinuation extends ContinuationImpl {
    public int label;
    public DisconnectChatContinuation(DisconnectChatUseCase disconnectChatUseCase, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = disconnectChatUseCase;
    }

    public Object result;
    public DisconnectChatUseCase useCase;
    public final DisconnectChatUseCase owner;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resumed frame, and the lower bits still name the suspension point.
        this.label |= Integer.MIN_VALUE;
        return this.owner.disconnect(null, this);
    }
}
