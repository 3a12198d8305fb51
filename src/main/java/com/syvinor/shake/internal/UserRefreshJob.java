package com.syvinor.shake.internal;

/**
 * Launched job that triggers a view model update. g builds a fresh job, runs its body at once and
 * returns unit.
 */
public final class UserRefreshJob extends Q3.g_2 implements W3.p_2 {
    
    public final ChatViewModel2 viewModel;

    public UserRefreshJob(final ChatViewModel2 chatViewModel2, final O3.d_2 continuation) {
        super(2, continuation);
        this.viewModel = chatViewModel2;
    }
    
    @Override
    public final O3.d_2 create(final Object o, final O3.d_2 continuation) {
        return new UserRefreshJob(viewModel, continuation);
    }
    
    @Override
    public final Object g(final Object o, final Object o2) {
        final UserRefreshJob job = (UserRefreshJob)create((h4.w_2)o, (O3.d_2)o2);
        final L3.j_2 unit = L3.j_2.a;
        job.invokeSuspend(unit);
        return unit;
    }
    
    @Override
    public final Object invokeSuspend(final Object o) {
        a.a_2.W(o);
        ChatViewModel2.triggerUpdate(this.viewModel);
        return L3.j_2.a;
    }
}
