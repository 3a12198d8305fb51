package com.syvinor.shake.internal;

import java.util.Iterator;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Resume frame for FetchTicketsUseCase.notifyNewMessages. It sets the sign bit of label, keeping the
 * lower bits, then re-enters with this frame.
 */
public final class NotifyNewMessagesContinuation extends ContinuationImpl {
    public int label;
    public NotifyNewMessagesContinuation(FetchTicketsUseCase fetchTicketsUseCase, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = fetchTicketsUseCase;
    }

    public Iterator iterator;
    public Object result;
    public FetchTicketsUseCase useCase;
    public final FetchTicketsUseCase owner;
    public String key;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return FetchTicketsUseCase.notifyNewMessages(this.owner, null, null, this);
    }
}
