package com.syvinor.shake.internal;

/**
 * Launched job that sets the loading state to true. g builds a fresh job, runs its body at once
 * and returns unit.
 */
public final class LoadingStateJob extends Q3.g_2 implements W3.p_2 {
    
    public final LoadingViewModel viewModel;

    public LoadingStateJob(final LoadingViewModel loadingViewModel, final kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.viewModel = loadingViewModel;
    }
    
    @Override
    public final kotlin.coroutines.Continuation create(final Object o, final kotlin.coroutines.Continuation continuation) {
        return new LoadingStateJob(viewModel, continuation);
    }
    
    @Override
    public final Object g(final Object o, final Object o2) {
        final LoadingStateJob job = (LoadingStateJob)create((kotlinx.coroutines.CoroutineScope)o, (kotlin.coroutines.Continuation)o2);
        final kotlin.Unit unit = kotlin.Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }
    
    @Override
    public final Object invokeSuspend(final Object o) {
        a.a_2.W(o);
        this.viewModel.getLoadingState().setValue(Boolean.TRUE);
        return kotlin.Unit.INSTANCE;
    }
}
