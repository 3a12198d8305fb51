package com.syvinor.shake.internal;

/**
 * Launched job that posts the captured name to the upload state. create copies the name and view
 * model into each new instance.
 */
public final class UserNameUpdateJob extends Q3.g_2 implements W3.p_2 {
    
    public final String name;
    public final ChatViewModel2 viewModel;

    public UserNameUpdateJob(final ChatViewModel2 chatViewModel2, final String name, final O3.d_2 continuation) {
        super(2, continuation);
        this.viewModel = chatViewModel2;
        this.name = name;
    }
    
    @Override
    public final O3.d_2 create(final Object o, final O3.d_2 continuation) {
        return new UserNameUpdateJob(viewModel, name, continuation);
    }
    
    @Override
    public final Object g(final Object o, final Object o2) {
        final UserNameUpdateJob job = (UserNameUpdateJob)create((h4.w_2)o, (O3.d_2)o2);
        final L3.j_2 unit = L3.j_2.a;
        job.invokeSuspend(unit);
        return unit;
    }
    
    @Override
    public final Object invokeSuspend(final Object o) {
        a.a_2.W(o);
        this.viewModel.getUploadState().setValue(this.name);
        return L3.j_2.a;
    }
}
