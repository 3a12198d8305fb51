/*
 * Resume frame for FetchTicketsUseCase.execute: it keeps the resume value, sets the sign bit of
 * label without touching the lower bits, and re-enters execute with itself.
 */
package com.syvinor.shake.internal;

import java.util.List;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchTicketsContinuation extends ContinuationImpl {
    public int label;
    public FetchTicketsContinuation(FetchTicketsUseCase fetchTicketsUseCase, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = fetchTicketsUseCase;
    }

    public FetchTicketsUseCase useCase;
    public String key;
    public List tickets;
    public Object result;
    public final FetchTicketsUseCase owner;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks the call as a resume, and the lower bits keep which suspension point
        // to continue from.
        this.label |= Integer.MIN_VALUE;
        return this.owner.execute(this);
    }
}
