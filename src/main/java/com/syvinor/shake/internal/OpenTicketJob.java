package com.syvinor.shake.internal;

import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body that only calls ShakeController.openScreen with code 3 and the captured ticket
 * id.
 */
public final class OpenTicketJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ShakeController controller;
    public final String ticketId;

    public OpenTicketJob(ShakeController controller, String ticketId, kotlin.coroutines.Continuation $completion) {
        super(2, $completion);
        this.controller = controller;
        this.ticketId = ticketId;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation $completion) {
        // Each launch gets a fresh instance that carries the same controller and ticket id.
        return new OpenTicketJob(controller, ticketId, $completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((OpenTicketJob) this.create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        ShakeController.openScreen(controller, 3, ticketId);
        return kotlin.Unit.INSTANCE;
    }
}
