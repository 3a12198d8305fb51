package com.syvinor.shake.internal;

/**
 * Launched job that triggers a view model update. g builds a fresh job, runs its body at once and
 * returns unit.
 */
public final class UserRefreshJob extends Q3.g_2 implements W3.p_2 {
    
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
    public final Object g(final Object o, final Object o2) {
        final UserRefreshJob job = (UserRefreshJob)create((kotlinx.coroutines.CoroutineScope)o, (kotlin.coroutines.Continuation)o2);
        final kotlin.Unit unit = kotlin.Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }
    
    @Override
    public final Object invokeSuspend(final Object o) {
        a.a_2.W(o);
        ChatViewModel2.access$markSending(this.viewModel);
        return kotlin.Unit.INSTANCE;
    }
}
