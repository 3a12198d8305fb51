/*
 * Coroutine wrapper whose body writes true into LoadingViewModel's loading state, after
 * throwOnFailure has rethrown any failure it was resumed with.
 */
package com.syvinor.shake.internal;

import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Launched job that sets the loading state to true. invoke builds a fresh job, runs its body at
 * once and returns unit.
 */
public final class LoadingStateJob extends SuspendLambda implements Function2<Object, Object, Object> {
    
    /**
     * View model shared by this job and by every copy that create makes from it.
     */
    public final LoadingViewModel viewModel;

    public LoadingStateJob(final LoadingViewModel loadingViewModel, final kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.viewModel = loadingViewModel;
    }
    
    @Override
    public final kotlin.coroutines.Continuation create(final Object o, final kotlin.coroutines.Continuation continuation) {
        // The scope argument is dropped; only the completion is new in the copy.
        return new LoadingStateJob(viewModel, continuation);
    }
    
    @Override
    public final Object invoke(final Object scope, final Object completion) {
        final LoadingStateJob job = (LoadingStateJob)create((kotlinx.coroutines.CoroutineScope)scope, (kotlin.coroutines.Continuation)completion);
        final kotlin.Unit unit = kotlin.Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }
    
    @Override
    public final Object invokeSuspend(final Object o) {
        ResultKt.throwOnFailure(o);
        this.viewModel.getLoadingState().setValue(Boolean.TRUE);
        return kotlin.Unit.INSTANCE;
    }
}
