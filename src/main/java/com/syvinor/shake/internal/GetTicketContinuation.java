/*
 * Holds the suspended state of GetTicketUseCase.invoke between resumes. On resume it saves the
 * result, sets the top bit of label, and calls invoke again with a null argument and itself.
 */
package com.syvinor.shake.internal;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GetTicketContinuation extends ContinuationImpl {
    public GetTicketUseCase useCase;
    public String key;
    public int label;
    public final GetTicketUseCase owner;
    public Object result;

    public GetTicketContinuation(GetTicketUseCase getTicketUseCase, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = getTicketUseCase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.invoke(null, this);
    }
}
