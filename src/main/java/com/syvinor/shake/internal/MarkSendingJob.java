/*
 * A coroutine job that sets the new chat's sending flag. NewChatViewModel.sendMessage launches it
 * in the view model's scope. invoke runs create and then invokeSuspend on the new job, so the flag
 * is set in the same call. create copies only the view model into each new instance, so one job
 * object can be started again.
 */
package com.syvinor.shake.internal;

import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Launched job that marks the new chat as sending. invoke builds a fresh job, runs its body at once and
 * returns unit.
 */
public final class MarkSendingJob extends SuspendLambda implements Function2<Object, Object, Object> {
    
    public final NewChatViewModel viewModel;

    public MarkSendingJob(final NewChatViewModel viewModel, final kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }
    
    @Override
    public final kotlin.coroutines.Continuation create(final Object o, final kotlin.coroutines.Continuation continuation) {
        return new MarkSendingJob(viewModel, continuation);
    }
    
    @Override
    public final Object invoke(final Object scope, final Object completion) {
        final MarkSendingJob job = (MarkSendingJob)create((kotlinx.coroutines.CoroutineScope)scope, (kotlin.coroutines.Continuation)completion);
        final kotlin.Unit unit = kotlin.Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }
    
    @Override
    public final Object invokeSuspend(final Object o) {
        // invoke always passes Unit, which is not a failure result, so this line only throws when
        // a resume hands in a failed result.
        ResultKt.throwOnFailure(o);
        // Reaches the private markSending, which posts TRUE to sendingState. The fragment observes
        // that event and shows its progress view.
        NewChatViewModel.markSending(this.viewModel);
        return kotlin.Unit.INSTANCE;
    }
}
