package com.syvinor.shake.internal;

/**
 * Resume frame for QueryUseCase.execute. It sets the sign bit of label, keeping the lower bits,
 * then re-enters execute.
 */
public final class QueryContinuation extends Q3.c_2 {
    public int label;
    public QueryContinuation(QueryUseCase queryUseCase, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = queryUseCase;
    }

    public Object result;
    public QueryUseCase query;
    public final QueryUseCase owner;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.execute(this);
    }
}
