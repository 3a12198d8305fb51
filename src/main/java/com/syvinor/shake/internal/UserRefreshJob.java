package com.syvinor.shake.internal;

import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Launched job that triggers a view model update. g builds a fresh job, runs its body at once and
 * returns unit.
 */
public final class UserRefreshJob extends SuspendLambda implements Function2<Object, Object, Object> {
    
    public final ChatViewModel2 viewModel;

    public UserRefreshJob(final ChatViewModel2 chatViewModel2, final kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.viewModel = chatViewModel2;
    }
    
    @Override
    public final kotlin.coroutines.Continuation create(final Object o, final kotlin.coroutines.Continuation continuation) {
        return new UserRefreshJob(viewModel, continuation);
    }
    
    @Override
    public final Object invoke(final Object o, final Object o2) {
        final UserRefreshJob job = (UserRefreshJob)create((kotlinx.coroutines.CoroutineScope)o, (kotlin.coroutines.Continuation)o2);
        final kotlin.Unit unit = kotlin.Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }
    
    @Override
    public final Object invokeSuspend(final Object o) {
        ResultKt.throwOnFailure(o);
        ChatViewModel2.access$markSending(this.viewModel);
        return kotlin.Unit.INSTANCE;
    }
}
