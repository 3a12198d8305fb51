/*
 * Runs as a coroutine body for ShakeController. create copies the captured controller into a fresh
 * instance for each launch. invoke builds that instance and runs its body at once. invokeSuspend
 * then checks the resume value before calling openScreen.
 */
package com.syvinor.shake.internal;

import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Launched job that asks the controller to open screen 1, with no ticket id.
 */
public final class OpenNewTicketJob extends SuspendLambda implements Function2<Object, Object, Object> {
    
    public final ShakeController controller;

    public OpenNewTicketJob(final ShakeController shakeController, final kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.controller = shakeController;
    }
    
    @Override
    public final kotlin.coroutines.Continuation create(final Object value, final kotlin.coroutines.Continuation continuation) {
        return new OpenNewTicketJob(controller, continuation);
    }
    
    @Override
    public final Object invoke(final Object scope, final Object completion) {
        final OpenNewTicketJob job = (OpenNewTicketJob)create((kotlinx.coroutines.CoroutineScope)scope, (kotlin.coroutines.Continuation)completion);
        final kotlin.Unit unit = kotlin.Unit.INSTANCE;
        // invoke drops whatever invokeSuspend returns and always answers Unit, which matches here
        // because invokeSuspend itself only returns Unit.
        job.invokeSuspend(unit);
        return unit;
    }
    
    @Override
    public final Object invokeSuspend(final Object result) {
        // A resume that carries a failure throws here, so the screen is not opened.
        ResultKt.throwOnFailure(result);
        ShakeController.openScreen(this.controller, 1, "");
        return kotlin.Unit.INSTANCE;
    }
}
