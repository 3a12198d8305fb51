package com.syvinor.shake.internal;

/**
 * Launched job that sets the refreshing state to true. g builds a fresh job, runs its body at once
 * and returns unit.
 */
public final class LoadingFlagJob extends Q3.g_2 implements W3.p_2 {
    
    public final LoadingViewModel viewModel;

    public LoadingFlagJob(final LoadingViewModel loadingViewModel, final O3.d_2 continuation) {
        super(2, continuation);
        this.viewModel = loadingViewModel;
    }
    
    @Override
    public final O3.d_2 create(final Object o, final O3.d_2 continuation) {
        return new LoadingFlagJob(viewModel, continuation);
    }
    
    @Override
    public final Object g(final Object o, final Object o2) {
        final LoadingFlagJob job = (LoadingFlagJob)create((h4.w_2)o, (O3.d_2)o2);
        final L3.j_2 unit = L3.j_2.a;
        job.invokeSuspend(unit);
        return unit;
    }
    
    @Override
    public final Object invokeSuspend(final Object o) {
        a.a_2.W(o);
        this.viewModel.getRefreshingState().setValue(Boolean.TRUE);
        return L3.j_2.a;
    }
}
