package com.syvinor.shake.internal;

import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Launched job that posts the captured name to the upload state. create copies the name and view
 * model into each new instance.
 */
public final class UserNameUpdateJob extends SuspendLambda implements Function2<Object, Object, Object> {
    
    public final String name;
    public final ChatViewModel2 viewModel;

    public UserNameUpdateJob(final ChatViewModel2 chatViewModel2, final String name, final kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.viewModel = chatViewModel2;
        this.name = name;
    }
    
    @Override
    public final kotlin.coroutines.Continuation create(final Object o, final kotlin.coroutines.Continuation continuation) {
        return new UserNameUpdateJob(viewModel, name, continuation);
    }
    
    @Override
    public final Object invoke(final Object o, final Object o2) {
        final UserNameUpdateJob job = (UserNameUpdateJob)create((kotlinx.coroutines.CoroutineScope)o, (kotlin.coroutines.Continuation)o2);
        final kotlin.Unit unit = kotlin.Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }
    
    @Override
    public final Object invokeSuspend(final Object o) {
        ResultKt.throwOnFailure(o);
        this.viewModel.getUploadState().setValue(this.name);
        return kotlin.Unit.INSTANCE;
    }
}
